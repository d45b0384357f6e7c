/*
 * Request body that pairs Common with a RewardsSP held under SPParameters.
 */
package com.obnetra.entities.post;

public class RewardsPost extends Common {

    private RewardsSP SPParameters;

    public void setSPParameters(RewardsSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
