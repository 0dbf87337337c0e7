// Stand-in for com.facebook.drawee.interfaces.DraweeController (Fresco, which cannot initialise
// under Robolectric): what a drawee view shows.
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
