package com.torvilor.netgearup.core.model.vo;

/**
 * One step of a setup wizard: whether it has been done. A new step is not done.
 */
public class WizardStep {

    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
