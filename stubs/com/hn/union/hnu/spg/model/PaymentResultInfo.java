/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.hnu.spg.model;

/** No payment succeeds under the stand-in, so none of these is ever made. */
public class PaymentResultInfo {
}
