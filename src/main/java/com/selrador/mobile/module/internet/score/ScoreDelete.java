/*
 * Response type only, with nothing beyond what BaseBeanResponse holds.
 */
package com.selrador.mobile.module.internet.score;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 删除记分
 */
public class ScoreDelete {
    public static class Response extends BaseBeanResponse {
    }
}
