/*
 * Stand-in for Google Play services' SignInButton, which no registry serves here: a plain button
 * that a layout can hold; the layout gives it its word.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

	public SignInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
