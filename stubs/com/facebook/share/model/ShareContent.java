// Stand-in for com.facebook.share.model.ShareContent (Facebook SDK share, a service that cannot be
// reached here): the base of what a ShareDialog shows.
package com.facebook.share.model;

public abstract class ShareContent {
}
