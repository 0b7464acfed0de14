package com.editor.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmera.editor.tools.splash.custom.SplashView;

import app.ui.splash.SplashEditor;

/**
 * Base binding for the splash tool layout: the splash view, the swatch list, the progress layout
 * and the footer with back, dark, confirm and light buttons.
 */
public abstract class SplashBinding extends ViewDataBinding {
    public final ConstraintLayout progressView;         // progress layout shown while a swatch is applied
    public final ConstraintLayout footerLayout;         // splash tool footer
    public final ImageView backButton;                  // splash tool back button
    public final ImageView darkButton;                  // brush brings back grey
    public final ImageView confirmButton;               // splash tool confirm button
    public final ImageView lightButton;                 // brush brings back colour
    public final ConstraintLayout parentLayout;         // parent layout of the splash view
    public final RecyclerView colorList;                // swatch list
    public final SplashView splashView;                 // the painting view
    public final ConstraintLayout toolLayout;           // swatch and button panel
    public final TextView titleView;                    // splash tool footer title
    // Dynamic fields (variables)
    public SplashEditor.SplashContextHolder model;

    /**
     * The concrete binding passes the views of the inflated layout; every view field is final and
     * assigned only here.
     */
    public SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         ConstraintLayout progressView, ConstraintLayout footerLayout, ImageView backButton,
                         ImageView darkButton, ImageView confirmButton, ImageView lightButton,
                         ConstraintLayout parentLayout, RecyclerView colorList, SplashView splashView,
                         ConstraintLayout toolLayout, TextView titleView) {
        // _localFieldCount is the number of observable fields ViewDataBinding tracks for this
        // layout. It must be passed before the view fields can be set.
        super(_bindingComponent, _root, _localFieldCount);
        // Initialize the underlying views
        this.progressView = progressView;
        this.footerLayout = footerLayout;
        this.backButton = backButton;
        this.darkButton = darkButton;
        this.confirmButton = confirmButton;
        this.lightButton = lightButton;
        this.parentLayout = parentLayout;
        this.colorList = colorList;
        this.splashView = splashView;
        this.toolLayout = toolLayout;
        this.titleView = titleView;
    }

    // Dynamic field bind and update
    public abstract void setModel(SplashEditor.SplashContextHolder model);

}
