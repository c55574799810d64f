/*
 * Describes one load of a scenario: the scenario, whose presence makes the options valid, and mode
 * flags that callers read to decide how to merge results. Only the refresh flag has a setter, and
 * resetState clears it, so isPrepend stays false until setRefresh(true) is called again.
 */
package com.special.news.feed;

import com.special.news.model.ONewsScenario;

/**
 * A load request of one scenario with its load mode.
 */
public class LoadOptions {
    protected ONewsScenario scenario;
    private boolean refresh = false;
    private boolean cacheFirst = false;
    private boolean replace = false;
    private boolean async = false;

    public LoadOptions(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public String getSummary() {
        // String.valueOf gives "null" instead of throwing when no scenario is set.
        return String.valueOf(scenario);
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isValid() {
        return scenario != null;
    }

    // a refresh puts its items before the ones stored
    public boolean isPrepend() {
        return refresh;
    }

    public boolean isCacheFirst() {
        return cacheFirst;
    }

    public void resetState() {
        refresh = false;
    }

    public boolean isReplace() {
        return replace;
    }

    public boolean isAsync() {
        return async;
    }
}
