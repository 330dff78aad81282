// Stand-in for the ConvenientBanner library's CBViewHolderCreator (com.bigkoo.convenientbanner), written for
// this project from its call sites: only the members the app calls.
package com.bigkoo.convenientbanner.holder;

/** Gives the banner a fresh {@link Holder} for each page. */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
