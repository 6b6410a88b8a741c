/*
 * Supplies the fragment's argument Bundle when the navigation-args lazy first asks for it. It
 * throws IllegalStateException naming the fragment when the arguments are null, so a missing
 * Bundle fails at the first read.
 */
package nl.talririx.features.bledevices.views.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EditDeviceFragment$ArgumentsProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            StringBuilder message = new StringBuilder();
            message.append("Fragment ");
            message.append(this.fragment);
            message.append(" has null arguments");
            throw new IllegalStateException(message.toString());
        }
    }

    public EditDeviceFragment$ArgumentsProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
