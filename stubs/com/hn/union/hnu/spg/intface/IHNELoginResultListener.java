/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {

    void onSuccess(UserInfo userInfo);

    void onFailure(String errMsg);
}
