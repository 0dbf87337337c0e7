/*
 * Forwards each click to the static ArchiveFragment.onViewClick, passing the fragment captured by
 * create together with the clicked view.
 */
package com.obbetra.melo.fragments;

import android.view.View;

final class ArchiveClickListener implements View.OnClickListener
{
	private final ArchiveFragment fragment;

	private ArchiveClickListener(final ArchiveFragment fragment)
	{
		this.fragment = fragment;
	}

	public static View.OnClickListener create(final ArchiveFragment fragment)
	{
		return new ArchiveClickListener(fragment);
	}

	@Override
	public void onClick(final View v)
	{
		ArchiveFragment.onViewClick(fragment, v);
	}
}
