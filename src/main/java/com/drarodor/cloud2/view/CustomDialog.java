/*
 * A Dialog subclass with a nested builder that collects a title, either a message or a custom
 * content view, and two button texts with DialogInterface listeners. The builder's create method
 * inflates a layout, sets the title in fake bold, shows or hides each button depending on whether
 * its text was set, and fills the message area. Button clicks go through PositiveButtonListener
 * and NegativeButtonListener, which call the builder's stored listeners with the new dialog.
 * Neither wrapper dismisses the dialog itself.
 */
package com.drarodor.cloud2.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class CustomDialogBuilder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private View contentView;
		/**
		 * Package-visible so the button wrappers can read them at click time. OnClickListener here
		 * is DialogInterface.OnClickListener, inherited through Dialog, which is why the int
		 * overloads can assign to the same fields.
		 */
		OnClickListener negativeListener;
		OnClickListener positiveListener;

		public CustomDialogBuilder(Context paramContext) {
			this.context = paramContext;
		}

		public CustomDialogBuilder setMessage(String paramString) {
			this.message = paramString;
			return this;
		}

		public CustomDialogBuilder setMessage(int paramInt) {
			// The resource-id overloads resolve the text right away through the context and cast
			// it to String.
			this.message = ((String) this.context.getText(paramInt));
			return this;
		}

		public CustomDialogBuilder setTitle(int paramInt) {
			this.title = ((String) this.context.getText(paramInt));
			return this;
		}

		public CustomDialogBuilder setTitle(String paramString) {
			this.title = paramString;
			return this;
		}

		/**
		 * Used only when no message is set, because create gives the message precedence.
		 */
		public CustomDialogBuilder setContentView(View paramView) {
			this.contentView = paramView;
			return this;
		}

		public CustomDialogBuilder setPositiveButton(int paramInt,
				DialogInterface.OnClickListener paramOnClickListener) {
			this.positiveText = ((String) this.context.getText(paramInt));
			this.positiveListener = paramOnClickListener;
			return this;
		}

		public CustomDialogBuilder setPositiveButton(String positiveName, OnClickListener listener) {
			this.positiveText = positiveName;
			this.positiveListener = listener;
			return this;
		}

		public CustomDialogBuilder setNegativeButton(int paramInt,
				DialogInterface.OnClickListener paramOnClickListener) {
			this.negativeText = ((String) this.context.getText(paramInt));
			this.negativeListener = paramOnClickListener;
			return this;
		}

		public CustomDialogBuilder setNegativeButton(String negativeName, OnClickListener listener) {
			this.negativeText = negativeName;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call builds a new dialog from a freshly inflated layout and leaves the
			// builder's fields unchanged, so the builder can create again.
			final CustomDialog instance = new CustomDialog(context, R.style.mystyle);
			View layout = inflater.inflate(R.layout.customdialog, null);
			// FILL_PARENT width makes the layout span the dialog window.
			instance.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			((TextView) layout.findViewById(R.id.title)).setText(title);
			((TextView) layout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);

			// A button is visible only when its text is non-null. With text but no listener it is
			// shown, but no click handler is set here.
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.confirm_btn)).setText(positiveText);
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.confirm_btn))
							.setOnClickListener(new PositiveButtonListener(this, instance));
				}
			} else {
				layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
			}

			// Same rule for the cancel button: it is hidden when no text was given, and gets a
			// wrapper only if a listener exists.
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.cancel_btn)).setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.cancel_btn))
							.setOnClickListener(new NegativeButtonListener(this, instance));
				}
			} else {
				layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
			}

			// The message wins over the content view, so with both set the custom view is ignored.
			// With neither set, the message view keeps its inflated content.
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (contentView != null) {
				((RelativeLayout) layout.findViewById(R.id.rl_message)).removeAllViews();
				((RelativeLayout) layout.findViewById(R.id.rl_message)).addView(contentView,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			instance.setContentView(layout);
			return instance;
		}
	}
}
