/*
 * Builds and wires the settings about screen. setBinding inflates the layout, checks that every
 * required row exists and wraps them in a FragmentAboutBinding. onViewCreated copies stored switch
 * states into the rows and attaches a click or change listener to each row. onResume refreshes the
 * base URL row's secondary text each time the screen comes back. Each step after inflation fetches
 * the binding again through getBinding and skips itself when the binding or its row is null, so
 * one missing piece does not stop the steps after it. Debug-only rows are revealed only when
 * SubscriptionUtils.hasDebugAccess is true for the current context.
 */
package nl.talririx.controllers.fragments.about;

import androidx.viewbinding.ViewBindings;

import actions.ElbeNiaActionListener;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import settings.AppSettings;
import appsettings.BaseUrlUtils;
import appsettings.SubscriptionUtils;

import background.BackgroundCompletedClickListener;

import cache.IntClickListener;

import clicklisteners.ContextClickListener;

import clickwrappers.ClickWrapper;

import crash.CrashIdProvider;

import databinding.FragmentAboutBinding;

import base.BaseBindingFragment;

import itemactions.ItemClickListener;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.CrashIdClickListener;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsAboutFMFooterLayout;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import prefs.NightModePrefs;

import settingsactions.CheckedChangeListener;
import settingsactions.FragmentClickListener;
import settingsactions.NavigationClickListener;
import settingsactions.SettingsClickListener;
import settingsactions.SettingsItemListener;

public final class AboutFragment extends BaseBindingFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned from the binding in onViewCreated; it stays null before that call or when
     * getBinding returns null.
     */
    public LinearLayout topSecretLayout;
    /**
     * SendDiagnosis sets this to true each time it runs; nothing in this class sets it back to
     * false.
     */
    public boolean diagnosisSent;

    /**
     * Inflates the about layout without attaching it to the container, which this method does not
     * use. It then looks up each required child in a fixed order and returns the binding only when
     * every lookup has succeeded.
     */
    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        View rootView = layoutInflater.inflate(R.layout.fragment_about, null, false);
        // id always holds the ID of the lookup in progress, so when a lookup returns null and
        // control falls out of the nested checks, the exception below names that view. For
        // example, if crashId is absent, id was last set to R.id.crashId and the message ends with
        // that view's resource name.
        int id = R.id.GDPRSwitch;
        SettingsNormalLayout gDPRSwitch = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
        if (gDPRSwitch != null) {
            id = R.id.GDPRText;
            NightmodeTextView gdprText = (NightmodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (gdprText != null) {
                id = R.id.aboutFMFooter;
                SettingsAboutFMFooterLayout aboutFMFooter = (SettingsAboutFMFooterLayout) ViewBindings.findChildViewById(rootView, id);
                if (aboutFMFooter != null) {
                    id = R.id.aboutTerms;
                    SettingsNormalLayout aboutTerms = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                    if (aboutTerms != null) {
                        id = R.id.androidAutoToggles;
                        SettingsNormalLayout androidAutoToggles = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                        if (androidAutoToggles != null) {
                            id = R.id.citsBaseUrl;
                            SettingsNormalLayout citsBaseUrl = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                            if (citsBaseUrl != null) {
                                id = R.id.copyCrashId;
                                SettingsNormalLayout copyCrashId = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                if (copyCrashId != null) {
                                    id = R.id.crashId;
                                    NightmodeTextView crashId = (NightmodeTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (crashId != null) {
                                        id = R.id.emptyGPSCache;
                                        SettingsNormalLayout emptyGPSCache = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (emptyGPSCache != null) {
                                            id = R.id.facebook;
                                            SettingsNormalLayout facebook = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (facebook != null) {
                                                id = R.id.instagram;
                                                SettingsNormalLayout instagram = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (instagram != null) {
                                                    id = R.id.logSend;
                                                    SettingsNormalLayout logSend = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (logSend != null) {
                                                        id = R.id.navOpenSource;
                                                        SettingsNormalLayout navOpenSource = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (navOpenSource != null) {
                                                            id = R.id.openSource;
                                                            SettingsNormalLayout openSource = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (openSource != null) {
                                                                id = R.id.privacyPolicy;
                                                                SettingsNormalLayout privacyPolicy = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (privacyPolicy != null) {
                                                                    // The root needs no lookup and is cast directly, so
                                                                    // the layout's root element must be a
                                                                    // NightmodeScrollView or this cast throws
                                                                    // ClassCastException.
                                                                    NightmodeScrollView scrollView = (NightmodeScrollView) rootView;
                                                                    id = R.id.socialmediaHeader;
                                                                    SettingsHeaderLayout socialmediaHeader = (SettingsHeaderLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (socialmediaHeader != null) {
                                                                        id = R.id.testTalririxOne;
                                                                        SettingsNormalLayout testTalririxOne = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (testTalririxOne != null) {
                                                                            id = R.id.testManager;
                                                                            SettingsNormalLayout testManager = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (testManager != null) {
                                                                                id = R.id.topSecret;
                                                                                LinearLayout topSecret = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (topSecret != null) {
                                                                                    id = R.id.twitter;
                                                                                    SettingsNormalLayout twitter = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (twitter != null) {
                                                                                        // Reached only after all nineteen lookups have
                                                                                        // succeeded; the binding receives the root and
                                                                                        // seventeen of the views found above.
                                                                                        return new FragmentAboutBinding(scrollView, gDPRSwitch, aboutFMFooter, aboutTerms, androidAutoToggles, citsBaseUrl, copyCrashId, crashId, emptyGPSCache, facebook, instagram, logSend, navOpenSource, openSource, privacyPolicy, testManager, topSecret, twitter);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the saved id into its
        // package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fills the placeholder in the about title with the app name string, so the title follows
     * whatever name the app's resources define.
     */
    @Override
    public final String getPageTitle() {
        String title = this.getString(R.string.screen_settings_home_about_title, this.getString(R.string.app_name));
        return title;
    }

    /**
     * Each block below fetches the binding again and does nothing when the binding or its row is
     * null. A null context skips only the blocks that need one, and the remaining rows are still
     * wired.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentAboutBinding binding = (FragmentAboutBinding) this.getBinding();
        // Null here when getBinding returns null.
        this.topSecretLayout = binding != null ? binding.topSecret : null;
        Context context = this.getContext();
        if (context != null) {
            SettingsNormalLayout testManager = null;
            binding = (FragmentAboutBinding) this.getBinding();
            if (binding != null) {
                testManager = binding.testManager;
            }

            SwitchCompat testManagerSwitch = null;
            if (testManager != null) {
                testManagerSwitch = testManager.switchOnOff;
            }

            // Only the switch's checked state is synced; this class attaches no change listener to
            // this switch, so setChecked here starts nothing in this class.
            if (testManagerSwitch != null) {
                testManagerSwitch.setChecked(AppSettings.testManagerEnabled.isEnabled(context));
            }

            Context currentContext = this.getContext();
            // The row is made visible (0 is View.VISIBLE) and clickable only with debug access;
            // without it the row keeps the visibility that the layout gives it.
            if (currentContext != null && SubscriptionUtils.hasDebugAccess(currentContext)) {
                binding = (FragmentAboutBinding) this.getBinding();
                View testManagerRow = null;
                if (binding != null) {
                    testManagerRow = binding.testManager;
                }

                if (testManagerRow != null) {
                    testManagerRow.setVisibility(0);
                }

                binding = (FragmentAboutBinding) this.getBinding();
                if (binding != null) {
                    testManager = binding.testManager;
                    if (testManager != null) {
                        // context is the value checked non-null at the start of the enclosing
                        // block.
                        testManager.setOnClickListener(new ContextClickListener(12, context, this));
                    }
                }
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        SettingsNormalLayout row;
        if (binding != null) {
            row = binding.privacyPolicy;
            if (row != null) {
                // The rows are wired in pairs: privacyPolicy and facebook use
                // SettingsClickListener, aboutTerms and twitter use FragmentClickListener, and
                // navOpenSource and logSend use NavigationClickListener. Within each pair the
                // first row gets 0 and the second gets 1.
                row.setOnClickListener(new SettingsClickListener(this, 0));
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            row = binding.aboutTerms;
            if (row != null) {
                row.setOnClickListener(new FragmentClickListener(this, 0));
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            row = binding.openSource;
            if (row != null) {
                row.setOnClickListener(new BackgroundCompletedClickListener(this, 8));
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            row = binding.navOpenSource;
            if (row != null) {
                row.setOnClickListener(new NavigationClickListener(this, 0));
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            row = binding.facebook;
            if (row != null) {
                row.setOnClickListener(new SettingsClickListener(this, 1));
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            row = binding.twitter;
            if (row != null) {
                row.setOnClickListener(new FragmentClickListener(this, 1));
            }
        }

        // With a non-empty handle the row is shown and the handle is passed to its listener. A
        // null or empty handle hides the row (8 is View.GONE) and attaches no listener.
        String instagramHandle = this.getString(R.string.app_instagram_handle);
        View rowView;
        if (!TextUtils.isEmpty(instagramHandle)) {
            binding = (FragmentAboutBinding) this.getBinding();
            if (binding != null) {
                row = binding.instagram;
                if (row != null) {
                    row.setVisibility(0);
                    row.setOnClickListener(new ElbeNiaActionListener(13, this, instagramHandle));
                }
            }
        } else {
            binding = (FragmentAboutBinding) this.getBinding();
            rowView = null;
            if (binding != null) {
                rowView = binding.instagram;
            }

            if (rowView != null) {
                rowView.setVisibility(8);
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            row = binding.logSend;
            if (row != null) {
                row.setOnClickListener(new NavigationClickListener(this, 1));
            }
        }

        // The crash ID is read once, using the view's context.
        CrashIdProvider crashIdProvider = AppSettings.crashIdProvider;
        Context viewContext = view.getContext();
        String crashId = crashIdProvider.get(viewContext);
        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            row = binding.copyCrashId;
            if (row != null) {
                // The copy listener and the text below receive the same crashId string, so the
                // copied value matches the one displayed.
                row.setOnClickListener(new CrashIdClickListener(13, crashId, this));
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        TextView crashIdText = null;
        if (binding != null) {
            crashIdText = binding.crashId;
        }

        if (crashIdText != null) {
            crashIdText.setText(this.getString(R.string.description_crash_id, crashId));
        }

        // context is read again and reused by the citsBaseUrl block further down; when it is null,
        // both the GDPR switch sync and that row's reveal are skipped.
        context = this.getContext();
        if (context != null) {
            SettingsNormalLayout gdprRow = null;
            binding = (FragmentAboutBinding) this.getBinding();
            if (binding != null) {
                gdprRow = binding.GDPRSwitch;
            }

            SwitchCompat gdprSwitch = null;
            if (gdprRow != null) {
                gdprSwitch = gdprRow.switchOnOff;
            }

            if (gdprSwitch != null) {
                // The stored consent is applied before the change listener is attached below, so
                // this first setChecked does not reach CheckedChangeListener.
                gdprSwitch.setChecked(AppSettings.gdprConsent.isEnabled(context));
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        SettingsNormalLayout item;
        if (binding != null) {
            item = binding.GDPRSwitch;
            if (item != null) {
                SwitchCompat gdprToggle = item.switchOnOff;
                if (gdprToggle != null) {
                    // From here on, each toggle of the switch goes to CheckedChangeListener.
                    gdprToggle.setOnCheckedChangeListener(new CheckedChangeListener());
                }
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            item = binding.emptyGPSCache;
            if (item != null) {
                // The row gets its listener here and is hidden just below in every case, so it
                // cannot be tapped while it stays GONE.
                item.setOnClickListener(new IntClickListener(1));
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            rowView = binding.emptyGPSCache;
        } else {
            rowView = null;
        }

        if (rowView != null) {
            rowView.setVisibility(8);
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            rowView = binding.aboutFMFooter;
            if (rowView != null) {
                // The footer's click is handled by MainDrawerTasks, built with this fragment and
                // 14 and passed through ClickWrapper.
                rowView.setOnClickListener(new ClickWrapper(new nl.talririx.controllers.activities.main.MainDrawerTasks(this, 14)));
            }
        }

        binding = (FragmentAboutBinding) this.getBinding();
        if (binding != null) {
            item = binding.citsBaseUrl;
            // context here is the value read before the GDPR block, not a fresh read.
            if (item != null && context != null && SubscriptionUtils.hasDebugAccess(context)) {
                // Shown only with debug access. Its secondary text is filled in onResume.
                item.setVisibility(0);
                item.setOnClickListener(new SettingsItemListener(item, 1));
            }
        }

        context = this.getContext();
        boolean debugAccess;
        if (context != null) {
            // debugAccess stays false when no context is available, so the Android Auto row keeps
            // its layout visibility and gets no listener.
            debugAccess = SubscriptionUtils.hasDebugAccess(context);
        } else {
            debugAccess = false;
        }

        if (debugAccess) {
            binding = (FragmentAboutBinding) this.getBinding();
            if (binding != null) {
                item = binding.androidAutoToggles;
                if (item != null) {
                    item.setVisibility(0);
                    item.setOnClickListener(new ItemClickListener(item, 2));
                }
            }
        }

    }

    /**
     * Runs on every resume, so a base URL stored while another screen was in front is shown on
     * return. A null stored value shows the default label; any other value, including an empty
     * string, goes through BaseUrlUtils.format.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Context context = this.getContext();
        if (context != null) {
            String baseUrl = NightModePrefs.citsBaseUrl.get(context);
            FragmentAboutBinding binding;
            if (baseUrl != null) {
                binding = (FragmentAboutBinding) this.getBinding();
                if (binding != null) {
                    SettingsNormalLayout citsBaseUrl = binding.citsBaseUrl;
                    if (citsBaseUrl != null) {
                        citsBaseUrl.setSecondaryText(BaseUrlUtils.format(baseUrl));
                    }
                }
            } else {
                binding = (FragmentAboutBinding) this.getBinding();
                if (binding != null) {
                    SettingsNormalLayout citsBaseUrl = binding.citsBaseUrl;
                    if (citsBaseUrl != null) {
                        String defaultText = this.getString(R.string.common_default);
                        citsBaseUrl.setSecondaryText(defaultText);
                    }
                }
            }
        }

    }
}
