/*
 * Realm transaction whose body hands the message given to create, and the Realm the transaction
 * runs on, to ChatroomFragment.saveMessage, so that call runs inside an open write transaction.
 */
package com.obbetra.melo.fragments;

import com.obbetra.melo.networks.trash.ResponseMessage;

import io.realm.Realm;

final class MessageSaveTransaction implements Realm.Transaction
{
	private final ResponseMessage message;

	private MessageSaveTransaction(final ResponseMessage message)
	{
		this.message = message;
	}

	public static Realm.Transaction create(final ResponseMessage message)
	{
		return new MessageSaveTransaction(message);
	}

	@Override
	public void execute(final Realm realm)
	{
		ChatroomFragment.saveMessage(message, realm);
	}
}
