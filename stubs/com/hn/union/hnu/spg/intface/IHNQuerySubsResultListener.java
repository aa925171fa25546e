/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IHNQuerySubsResultListener {

    void onSuccess(List<EPSubscriptionInfo> list);

    void onFailure(String errMsg);
}
