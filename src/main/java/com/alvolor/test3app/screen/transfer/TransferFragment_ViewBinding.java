/*
 * Connects the fragment to its inflated layout. The constructor finds each bound view by id,
 * stores it in the fragment's package-private fields, and gives ten clickable views a debouncing
 * listener that forwards to onClick. Each clickable view is also kept in a field here so that
 * unbind can remove its listener. unbind nulls the fragment's view fields and the listeners, and
 * can run once; a second call throws.
 */
package com.alvolor.test3app.screen.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolor.test3app.R;

public class TransferFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is what the repeat-call check tests.
   */
  private TransferFragment target;

  /**
   * Each view field from here on holds one clickable view, so that unbind can clear its listener.
   */
  private View view2131230814;

  private View view2131230815;

  private View view2131230844;

  private View view2131230843;

  private View view2131230816;

  private View view2131230828;

  private View view2131230827;

  private View view2131230834;

  private View view2131230833;

  private View view2131230762;

  @UiThread
  public TransferFragment_ViewBinding(final TransferFragment target, View source) {
    this.target = target;

    View view;
    target.mIvCountrySource = Utils.findRequiredViewAsType(source, R.id.ivCountrySource, "field 'mIvCountrySource'", ImageView.class);
    target.mIvCountryResult = Utils.findRequiredViewAsType(source, R.id.ivCountryResult, "field 'mIvCountryResult'", ImageView.class);
    target.mTvCountryResult = Utils.findRequiredViewAsType(source, R.id.tvCountryResult, "field 'mTvCountryResult'", TextView.class);
    target.mTvCountrySource = Utils.findRequiredViewAsType(source, R.id.tvCountrySource, "field 'mTvCountrySource'", TextView.class);
    target.mEtSource = Utils.findRequiredViewAsType(source, R.id.etSource, "field 'mEtSource'", EditText.class);
    target.mEtResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'mEtResult'", EditText.class);
    // The favorite views are both a bound field and a click source, so one lookup serves both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.ibFavorite1, "field 'mIvFavorite1' and method 'onClick'");
    target.mIvFavorite1 = Utils.castView(view, R.id.ibFavorite1, "field 'mIvFavorite1'", ImageView.class);
    view2131230814 = view;
    // The debouncing listener ignores a click that follows another before the main thread moves
    // on, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibFavorite2, "field 'mIvFavorite2' and method 'onClick'");
    target.mIvFavorite2 = Utils.castView(view, R.id.ibFavorite2, "field 'mIvFavorite2'", ImageView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows with no field only need a listener, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.llLanguageSource, "method 'onClick'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLanguageResult, "method 'onClick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibReverse, "method 'onClick'");
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopySource, "method 'onClick'");
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopyResult, "method 'onClick'");
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSoundSource, "method 'onClick'");
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSoundResult, "method 'onClick'");
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onClick'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is nulled.
    TransferFragment target = this.target;
    // Only a second call gets here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null until the next binding.
    target.mIvCountrySource = null;
    target.mIvCountryResult = null;
    target.mTvCountryResult = null;
    target.mTvCountrySource = null;
    target.mEtSource = null;
    target.mEtResult = null;
    target.mIvFavorite1 = null;
    target.mIvFavorite2 = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
  }
}
