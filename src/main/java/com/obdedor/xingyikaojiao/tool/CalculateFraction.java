/*
 * Sums per-question scores for one question type into a two-decimal string, or returns null when
 * nothing was scored. Every getter skips null entries, adds the rest as floats, and returns null
 * if the list is empty or all its entries are null. The String-based variants parse each entry
 * with Float.parseFloat, which throws NumberFormatException on text that is not a number. The
 * manual-grading variant also writes ExamStartContentActivity.isFinish as a side effect.
 */
package com.obdedor.xingyikaojiao.tool;

import com.obdedor.xingyikaojiao.ExamStartContentActivity;
import com.obdedor.xingyikaojiao.entity.ExamListExamListOption;

import java.math.BigDecimal;
import java.util.List;

public class CalculateFraction {


    /**
     * noScore stays 1 until a non-null entry is added, so [null, null] and [] give null while
     * [0.0] gives "0.00". Example: [2.0, null, 3.5] sums to 5.5 and returns "5.50".
     */
    public String getFractionOfSingle(List<Float> singleFraction, List<ExamListExamListOption> list) {

        int length = singleFraction.size();
        float score = 0f;
        int noScore = 1;

        for (int i = 0; i < length; i++) {
            if (singleFraction.get(i) != null) {

                score = score + singleFraction.get(i).floatValue();
                noScore = 0;

            }
        }

        if (noScore == 1) {
            return null;
        } else {
            // new BigDecimal(float) keeps the exact binary value of the float sum, and setScale(2,
            // HALF_UP) rounds that to two places, so the string always has exactly two decimals.
            return new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }


    }

    public String getFractionOfMulti(List<String> multiFraction, List<ExamListExamListOption> list) {

        int length = multiFraction.size();
        float score = 0f;
        int noScore = 1;

        for (int i = 0; i < length; i++) {
            if (multiFraction.get(i) != null) {

                score = score + Float.parseFloat(multiFraction.get(i));
                noScore = 0;

            }
        }

        if (noScore == 1) {
            return null;
        } else {
            return new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }

    }

    public String getFractionOfMultiF(List<Float> multiFractionF, List<ExamListExamListOption> list) {

        int length = multiFractionF.size();
        float score = 0f;
        int noScore = 1;

        for (int i = 0; i < length; i++) {
            if (multiFractionF.get(i) != null) {

                score = score + multiFractionF.get(i).floatValue();
                noScore = 0;

            }
        }

        if (noScore == 1) {
            return null;
        } else {
            return new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }


    }

    public String getFractionOfJudge(List<Float> judgeFraction, List<ExamListExamListOption> list) {

        int length = judgeFraction.size();
        float score = 0f;
        int noScore = 1;

        for (int i = 0; i < length; i++) {
            if (judgeFraction.get(i) != null) {

                score = score + judgeFraction.get(i).floatValue();
                noScore = 0;

            }
        }

        if (noScore == 1) {
            return null;
        } else {
            return new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }


    }

    public String getFractionOfManunal1() {


        return null;
    }

    public String getFractionOfManunal2( List<String> manualFraction, List<ExamListExamListOption> list) {

        int noScore = 1;
        // isFinish starts true and is set false by any null entry, so after the call it tells
        // whether every manual score has been entered; an empty list leaves it true while the
        // method returns null.
        ExamStartContentActivity.isFinish=true;
        int length = manualFraction.size();
        float score = 0f;

        for (int i = 0; i < length; i++) {
            if (manualFraction.get(i) != null) {

                score = score + Float.parseFloat(manualFraction.get(i));

                noScore = 0;
            }else{
                ExamStartContentActivity.isFinish=false;
            }

        }

        if (noScore == 1) {
            return null;
        } else {
            return new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }

    }


}
