package nl.talririx.controllers.fragments.contacts;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import alerts.AlertUtils;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.flow.Flow;

import nl.talririx.fmcore.data.databases.ApiDatabase;

import permissions.DefaultPermissionChecker;
import app.permissions.PermissionChecker;

import storage.AppDatabase;

import a1.ViewFinder;

/**
 * Holds the permission check for the contacts screen and a channel of one-off events exposed as a
 * flow.
 */
public final class ContactsSettingsViewModel extends ViewModel {
   public final PermissionChecker permissionChecker;
   public final AppDatabase database;
   public final Channel channel;
   public final Flow events;

   @Inject
   public ContactsSettingsViewModel(ApiDatabase database) {
      super();
      // The checker is fixed here, not injected, so tests cannot replace it through the
      // constructor.
      this.permissionChecker = DefaultPermissionChecker.INSTANCE;
      this.database = database;
      this.channel = AlertUtils.createChannel(-2, null, 6);
      this.events = ViewFinder.receiveAsFlow(this.channel);
   }

   /**
    * Checks READ_CONTACTS on every call; nothing is cached, so callers always see the live grant
    * state.
    */
   public final boolean hasContactsPermission(Context context) {
      return permissionChecker.hasPermission(context, "android.permission.READ_CONTACTS");
   }

   /**
    * Permission outcomes as singletons; compare by identity or type, since each has a single
    * instance.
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
