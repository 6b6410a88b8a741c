/*
 * Feeds ElbeNiaDownloadCompletedDialog's NavArgsLazy with the fragment's arguments bundle. invoke
 * looks the bundle up on the fragment each time it runs and hands it back, or throws
 * IllegalStateException with the fragment in the message if no arguments were set.
 */
package nl.talririx.controllers.dialogs.elbenia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CompletedDialogArgumentsProvider extends Lambda implements Function0
{
	public final Fragment fragment;

	@Override
	public final Object invoke()
	{
		Bundle bundle = this.fragment.getArguments();

		if (bundle == null)
		{
			final Fragment fragment = this.fragment;
			final String str3 = "Fragment ";
			final StringBuilder sb2 = new StringBuilder();
			final String str2 = str3;
			final StringBuilder sb3 = sb2.append(str2);
			final StringBuilder sb4 = sb3.append(
					fragment);
			final String str = " has null arguments";
			StringBuilder sb5 = sb4.append(
					str);

			String pov = sb5.toString();
			throw new IllegalStateException(pov);
		}

		return bundle;
	}

	public CompletedDialogArgumentsProvider(Fragment fragment_)
	{
		// Zero is the function's arity, matching the parameterless invoke.
		super(0);
		this.fragment = fragment_;
	}
}
