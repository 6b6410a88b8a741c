package nl.talririx.controllers.fragments.account;

import androidx.lifecycle.ViewModel;


import database.AppDatabase;

import javax.inject.Inject;

import nl.talririx.fmcore.data.databases.CoreDatabase;

import prostatus.ProStatus;

/**
 * Holds the database and the pro status checker. The fragment reads proStatusChecker directly on
 * every resume.
 */
public final class AccountViewModel extends ViewModel {
   public final AppDatabase database;
   public final ProStatus proStatusChecker;

   @Inject
   public AccountViewModel(CoreDatabase database, ProStatus proStatusChecker) {
      this.database = database;
      this.proStatusChecker = proStatusChecker;
   }
}
