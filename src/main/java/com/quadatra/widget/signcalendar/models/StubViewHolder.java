/*
 * Subclass of AbstractViewHolder whose finish and animation callbacks both do nothing.
 */
package com.quadatra.widget.signcalendar.models;

public class StubViewHolder extends AbstractViewHolder {

    @Override
    public void onFinish(boolean finish) {
    }

    @Override
    protected void onAnimate(float ratio) {
    }
}
