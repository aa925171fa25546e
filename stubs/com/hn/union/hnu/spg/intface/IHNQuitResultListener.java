/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {

    void onQuit();

    void onCancel();
}
