/*
 * registerInputHandler installs three listeners on one view, and each turns its event into an
 * Input for the same handler. An Input records its kind in exactly one of three fields and leaves
 * the other two null. clickAction is set for a long press, inputAction for a hover move, and
 * buttonAction for the stylus button. Because a View holds one listener of each kind, these
 * replace any long-click, hover or generic-motion listener set earlier. Likewise, a later setter
 * replaces them.
 */
package com.my.city.app.circularlist;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stylus input of a view, on Android's own View listeners: a long press, a hover move, and the
 * stylus button pressed or released while hovering reach the view's handler as an Input.
 */
public class SPen
{
    public enum InputType
    {
        CLICK, HOVER
    }

    public enum ClickAction
    {
        CLICK, LONGCLICK
    }

    public enum InputAction
    {
        MOVE
    }

    public enum ButtonAction
    {
        UP, DOWN
    }

    public interface InputHandleListener
    {
        void handleEvent(Input input);
    }

    public SPen(Context context)
    {
    }

    public void registerInputHandler(View view, final InputHandleListener listener)
    {
        view.setOnLongClickListener(v ->
        {
            // A long click carries no MotionEvent, so the time is taken from uptimeMillis, the
            // same clock that MotionEvent times use.
            listener.handleEvent(new Input(InputType.CLICK, ClickAction.LONGCLICK, null, null, v, SystemClock.uptimeMillis()));
            // Returning true marks the long press as handled by this view.
            return true;
        });
        view.setOnHoverListener((v, event) ->
        {
            // Only hover moves are forwarded; enter and exit return false and keep the view's
            // default handling.
            if (event.getActionMasked() != MotionEvent.ACTION_HOVER_MOVE)
                return false;
            listener.handleEvent(new Input(InputType.HOVER, null, InputAction.MOVE, null, v, event.getEventTime()));
            return true;
        });
        // The stylus button's press and release while hovering come as generic motion events
        view.setOnGenericMotionListener((v, event) ->
        {
            // Button press and release during hover are the only generic motions consumed; all
            // others return false and pass on.
            ButtonAction buttonAction;
            if (event.getActionMasked() == MotionEvent.ACTION_BUTTON_PRESS)
                buttonAction = ButtonAction.DOWN;
            else if (event.getActionMasked() == MotionEvent.ACTION_BUTTON_RELEASE)
                buttonAction = ButtonAction.UP;
            else
                return false;
            listener.handleEvent(new Input(InputType.HOVER, null, null, buttonAction, v, event.getEventTime()));
            return true;
        });
    }

    /**
     * An immutable snapshot of one event. inputType is CLICK only for a long press and HOVER
     * otherwise, and eventTime is in uptime milliseconds.
     */
    public static class Input
    {
        private final InputType inputType;
        private final ClickAction clickAction;
        private final InputAction inputAction;
        private final ButtonAction buttonAction;
        private final View view;
        private final long eventTime;

        /**
         * The constructor is package-private, so outside code receives Inputs but never builds
         * them.
         */
        Input(InputType inputType, ClickAction clickAction, InputAction inputAction, ButtonAction buttonAction, View view, long eventTime)
        {
            this.inputType = inputType;
            this.clickAction = clickAction;
            this.inputAction = inputAction;
            this.buttonAction = buttonAction;
            this.view = view;
            this.eventTime = eventTime;
        }

        public InputType getInputType()
        {
            return inputType;
        }

        public ClickAction getClickAction()
        {
            return clickAction;
        }

        public InputAction getInputAction()
        {
            return inputAction;
        }

        public ButtonAction getButtonAction()
        {
            return buttonAction;
        }

        public View getView()
        {
            return view;
        }

        public long getEventTime()
        {
            return eventTime;
        }
    }
}
