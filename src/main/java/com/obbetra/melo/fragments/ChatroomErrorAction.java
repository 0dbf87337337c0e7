/*
 * One shared, stateless Rx callback that casts its argument to Throwable and passes it to
 * ChatroomFragment.onMessageError.
 */
package com.obbetra.melo.fragments;

import rx.functions.Action1;

final class ChatroomErrorAction implements Action1
{
	private static final ChatroomErrorAction instance = new ChatroomErrorAction();

	private ChatroomErrorAction()
	{
	}

	public static Action1 getInstance()
	{
		return instance;
	}

	@Override
	public void call(final Object v)
	{
		ChatroomFragment.onMessageError((Throwable)v);
	}
}
