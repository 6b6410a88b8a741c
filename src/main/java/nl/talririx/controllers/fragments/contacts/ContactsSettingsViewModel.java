/*
 * Backs the contacts settings screen. It checks READ_CONTACTS through the shared PermissionChecker
 * instance and exposes a channel of events to the UI as a Flow. The fragment calls
 * hasContactsPermission on every redraw and collects events under its view lifecycle.
 */
package nl.talririx.controllers.fragments.contacts;

import android.Manifest;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import alerts.AlertUtils;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.Flow;

import nl.talririx.fmcore.data.databases.DestinationDatabase;

import app.permissions.PermissionChecker;


import a1.ViewFinder;

public final class ContactsSettingsViewModel extends ViewModel {
   public final PermissionChecker permissionChecker;
   public final DestinationDatabase database;
   public final Channel channel;
   public final Flow events;

   @Inject
   public ContactsSettingsViewModel(DestinationDatabase database) {
      super();
      this.permissionChecker = PermissionChecker.INSTANCE;
      this.database = database;
      // Capacity -2 is the library's BUFFERED constant, and overflow is SUSPEND, so senders
      // suspend only once the default-sized buffer is full.
      this.channel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
      this.events = ViewFinder.receiveAsFlow(this.channel);
   }

   public final boolean hasContactsPermission(Context context) {
      return permissionChecker.hasPermission(context, Manifest.permission.READ_CONTACTS);
   }

   /**
    * Three states, each a subclass with one shared INSTANCE, so a state can be compared by
    * identity.
    */
   public abstract static class PermissionState {
      public static final class Unknown extends PermissionState {
         public static final PermissionState.Unknown INSTANCE = new PermissionState.Unknown();
      }

      public static final class Denied extends PermissionState {
         public static final PermissionState.Denied INSTANCE = new PermissionState.Denied();
      }

      public static final class Granted extends PermissionState {
         public static final PermissionState.Granted INSTANCE = new PermissionState.Granted();
      }
   }
}
