/*
 * Rx callback that casts each emitted value to ResponseMessage. It passes that value, with the
 * fragment and chatroom captured by create, to ChatroomFragment.onMessageResponse. A value of any
 * other type fails the cast with ClassCastException.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.networks.trash.ResponseMessage;

import rx.functions.Action1;

final class ChatroomMessageAction implements Action1
{
	private final ChatroomFragment fragment;
	private final Chatroom chatroom;

	private ChatroomMessageAction(final ChatroomFragment fragment, final Chatroom chatroom)
	{
		this.fragment = fragment;
		this.chatroom = chatroom;
	}

	public static Action1 create(final ChatroomFragment fragment, final Chatroom chatroom)
	{
		return new ChatroomMessageAction(fragment, chatroom);
	}

	@Override
	public void call(final Object v)
	{
		ChatroomFragment.onMessageResponse(fragment, chatroom, (ResponseMessage)v);
	}
}
