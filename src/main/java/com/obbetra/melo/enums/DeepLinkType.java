/*
 * Deep link kinds, each pairing a host and an optional path pattern with the FragmentTask to open.
 */
package com.obbetra.melo.enums;

import com.obbetra.melo.fragments.task.FragmentTask;

public enum DeepLinkType {
  /**
   * Fallback entry with empty host and path and no task, so getTask returns null.
   */
  DEFAULT("", "", null),
  TODAY_CARDS("today_cards", "", FragmentTask.TODAYSET),
  ARCHIVE("archive", "", FragmentTask.ARCHIVE),
  MESSAGE("chatrooms", "", FragmentTask.MESSAGE),
  MY_PROFILE("profile", "", FragmentTask.MY_PROFILE),
  /**
   * The format yields the pattern "/:UserId"; CHATROOM shares MESSAGE's host and differs only by
   * its "/:ChatroomId" path.
   */
  USER_PROFILE("users", String.format("/:%s", "UserId"), FragmentTask.USER),
  CHATROOM("chatrooms", String.format("/:%s", "ChatroomId"), FragmentTask.CHATROOM);

  private final String host;
  private final String path;
  private final FragmentTask task;


  DeepLinkType(String host, String path, FragmentTask task) {
    this.host = host;
    this.path = path;
    this.task = task;
  }

  public String getHost() {
    return host;
  }

  public String getPath() {
    return path;
  }

  public FragmentTask getTask() {
    return task;
  }
}
