/*
 * One shared, stateless Rx error callback that casts its argument to Throwable and passes it to
 * NetworkErrorHandler.handleError.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Action1;

final class ReportErrorAction implements Action1
{
	private static final ReportErrorAction instance = new ReportErrorAction();

	private ReportErrorAction()
	{
	}

	public static Action1 getInstance()
	{
		return instance;
	}

	@Override
	public void call(final Object v)
	{
		NetworkErrorHandler.handleError((Throwable)v);
	}
}
