/*
 * Reward parameters: the reward value and the user id, both strings passed through unchanged.
 */
package com.obnetra.entities.post;

public class RewardsSP {

    private String Reward;
    private String UserId;

    public void setReward(String Reward) {
        this.Reward = Reward;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
