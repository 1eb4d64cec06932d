package com.quadatra.widget.signcalendar.models;

/**
 * A part of the calendar that takes part in the collapse and expand animation: it is told each
 * step of the animation as a ratio from 0 to 1 and told when the animation ends.
 */
public abstract class AbstractViewHolder {

    /**
     * @param finish true when the animation ran to its end
     */
    public abstract void onFinish(boolean finish);

    protected abstract void onAnimate(float ratio);
}
