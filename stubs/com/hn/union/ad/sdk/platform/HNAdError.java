/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.ad.sdk.platform;

public class HNAdError {

    private final String message;

    public HNAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
