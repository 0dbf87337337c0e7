/*
 * Rx callback that casts each emitted value to String and passes it, with the fragment captured by
 * create, to ChatroomFragment.onChatResult.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class ChatroomStringAction implements Action1
{
	private final ChatroomFragment fragment;

	private ChatroomStringAction(final ChatroomFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action1 create(final ChatroomFragment fragment)
	{
		return new ChatroomStringAction(fragment);
	}

	@Override
	public void call(final Object v)
	{
		ChatroomFragment.onChatResult(fragment, (String)v);
	}
}
