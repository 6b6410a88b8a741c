/*
 * Holds the database and pro-status dependencies that Hilt injects for the account screen, and
 * keeps no other state; AccountFragment reads proStatusChecker directly.
 */
package nl.talririx.controllers.fragments.account;

import androidx.lifecycle.ViewModel;



import javax.inject.Inject;

import nl.talririx.fmcore.data.databases.DestinationDatabase;

import prostatus.ProStatus;

public final class AccountViewModel extends ViewModel {
   public final DestinationDatabase database;
   public final ProStatus proStatusChecker;

   @Inject
   public AccountViewModel(DestinationDatabase database, ProStatus proStatusChecker) {
      this.database = database;
      this.proStatusChecker = proStatusChecker;
   }
}
