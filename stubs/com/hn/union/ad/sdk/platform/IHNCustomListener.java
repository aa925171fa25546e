/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {

    void onSuccess(String customStr);

    void onFail(String errMsg);
}
