/*
 * Holds typed references to the mail-provider sheet: thirteen provider options, a share option and
 * a cancel button, inside a NestedScrollView root. The provider fields are declared in the same
 * order as SHEET_LOGIN_TYPES, from exchange to icloud, followed by share and cancel, which is the
 * sequence of option numbers 0 to 14 used by the sheet callbacks. inflate builds
 * fragment_domain_bottom_sheet and hands it to bind. bind checks all fifteen ids in that order and
 * throws a NullPointerException naming the first one absent.
 */
package com.example.chatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatgpt.R;

/**
 * Views of fragment_domain_bottom_sheet.xml, the mail provider sheet.
 */
public final class FragmentDomainBottomSheetBinding implements ViewBinding {
  /**
   * A NestedScrollView, so the fifteen rows can scroll when they exceed the sheet's height.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared first, in the position EXCHANGE_MAIL holds in SHEET_LOGIN_TYPES.
   */
  @NonNull
  public final TextView exchangeLogin;

  @NonNull
  public final TextView protonMailLogin;

  @NonNull
  public final TextView aoiMailLogin;

  @NonNull
  public final TextView mailChampLogin;

  @NonNull
  public final TextView zohoMailLogin;

  @NonNull
  public final TextView yendexMailLogin;

  @NonNull
  public final TextView gmxMailLogin;

  @NonNull
  public final TextView yahooLogin;

  @NonNull
  public final TextView gmailLogin;

  @NonNull
  public final TextView outlookLogin;

  @NonNull
  public final TextView microsoftLogin;

  @NonNull
  public final TextView mailComLogin;

  /**
   * Last provider row, in the position of ICLOUD_MAIL, index 12.
   */
  @NonNull
  public final TextView icloudMailLogin;

  /**
   * Follows the providers, in the position of SHARE_OPTION, 13.
   */
  @NonNull
  public final TextView shareOnOtherApp;

  /**
   * Last row, in the position of option 14.
   */
  @NonNull
  public final TextView cancelButton;

  /**
   * Private: only bind creates an instance, once all fifteen views exist.
   */
  private FragmentDomainBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView exchangeLogin, @NonNull TextView protonMailLogin,
      @NonNull TextView aoiMailLogin, @NonNull TextView mailChampLogin,
      @NonNull TextView zohoMailLogin, @NonNull TextView yendexMailLogin,
      @NonNull TextView gmxMailLogin, @NonNull TextView yahooLogin, @NonNull TextView gmailLogin,
      @NonNull TextView outlookLogin, @NonNull TextView microsoftLogin,
      @NonNull TextView mailComLogin, @NonNull TextView icloudMailLogin,
      @NonNull TextView shareOnOtherApp, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.exchangeLogin = exchangeLogin;
    this.protonMailLogin = protonMailLogin;
    this.aoiMailLogin = aoiMailLogin;
    this.mailChampLogin = mailChampLogin;
    this.zohoMailLogin = zohoMailLogin;
    this.yendexMailLogin = yendexMailLogin;
    this.gmxMailLogin = gmxMailLogin;
    this.yahooLogin = yahooLogin;
    this.gmailLogin = gmailLogin;
    this.outlookLogin = outlookLogin;
    this.microsoftLogin = microsoftLogin;
    this.mailComLogin = mailComLogin;
    this.icloudMailLogin = icloudMailLogin;
    this.shareOnOtherApp = shareOnOtherApp;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDomainBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the optional parent for layout params, but not attached yet.
    View root = inflater.inflate(R.layout.fragment_domain_bottom_sheet, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDomainBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; the breaks leave it set to the first missing one.
    int id;
    missingId: {
      // Lookups go in declaration order, so a missing exchange_login stops the search before any
      // other id is tried.
      id = R.id.exchange_login;
      TextView exchangeLogin = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLogin == null) {
        break missingId;
      }

      id = R.id.proton_mail_login;
      TextView protonMailLogin = ViewBindings.findChildViewById(rootView, id);
      if (protonMailLogin == null) {
        break missingId;
      }

      id = R.id.aoi_mail_login;
      TextView aoiMailLogin = ViewBindings.findChildViewById(rootView, id);
      if (aoiMailLogin == null) {
        break missingId;
      }

      id = R.id.mail_champ_login;
      TextView mailChampLogin = ViewBindings.findChildViewById(rootView, id);
      if (mailChampLogin == null) {
        break missingId;
      }

      id = R.id.zoho_mail_login;
      TextView zohoMailLogin = ViewBindings.findChildViewById(rootView, id);
      if (zohoMailLogin == null) {
        break missingId;
      }

      id = R.id.yendex_mail_login;
      TextView yendexMailLogin = ViewBindings.findChildViewById(rootView, id);
      if (yendexMailLogin == null) {
        break missingId;
      }

      id = R.id.gmx_mail_login;
      TextView gmxMailLogin = ViewBindings.findChildViewById(rootView, id);
      if (gmxMailLogin == null) {
        break missingId;
      }

      id = R.id.yahoo_login;
      TextView yahooLogin = ViewBindings.findChildViewById(rootView, id);
      if (yahooLogin == null) {
        break missingId;
      }

      id = R.id.gmail_login;
      TextView gmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (gmailLogin == null) {
        break missingId;
      }

      id = R.id.outlook_login;
      TextView outlookLogin = ViewBindings.findChildViewById(rootView, id);
      if (outlookLogin == null) {
        break missingId;
      }

      id = R.id.microsoft_login;
      TextView microsoftLogin = ViewBindings.findChildViewById(rootView, id);
      if (microsoftLogin == null) {
        break missingId;
      }

      id = R.id.mail_com_login;
      TextView mailComLogin = ViewBindings.findChildViewById(rootView, id);
      if (mailComLogin == null) {
        break missingId;
      }

      id = R.id.icloud_mail_login;
      TextView icloudMailLogin = ViewBindings.findChildViewById(rootView, id);
      if (icloudMailLogin == null) {
        break missingId;
      }

      id = R.id.share_on_other_app;
      TextView shareOnOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (shareOnOtherApp == null) {
        break missingId;
      }

      // Checked last, so it is named in an error only when all fourteen earlier rows were found.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; any other root type fails here with
      // ClassCastException.
      return new FragmentDomainBottomSheetBinding((NestedScrollView) rootView, exchangeLogin,
          protonMailLogin, aoiMailLogin, mailChampLogin, zohoMailLogin, yendexMailLogin,
          gmxMailLogin, yahooLogin, gmailLogin, outlookLogin, microsoftLogin, mailComLogin,
          icloudMailLogin, shareOnOtherApp, cancelButton);
    }
    // Example: if yahoo_login and gmail_login are both absent, only yahoo_login, the earlier one,
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
