/*
 * Plain mutable holder that pairs a scoring option's label with its float value; neither setter
 * checks its input.
 */
package com.zenbevia.work.checklist.model;

/**
 * 一个打分选项：名称与分值
 */
public class ScoreModel {
    private String name;
    private float score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
