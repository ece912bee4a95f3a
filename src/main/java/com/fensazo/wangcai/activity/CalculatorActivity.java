/*
 * Keeps the calculation in four pieces of state: the keyed text, an accumulator, one pending
 * operator and a flag for starting a fresh number. Digit, point and delete keys edit the text, and
 * an operator folds the text into the accumulator through apply before waiting for the next
 * number. "=" applies the pending operator once more and then clears it. Arithmetic runs on
 * BigDecimal built from the shown text.
 */
package com.fensazo.wangcai.activity;

import android.view.View;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.utils.SoundManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A four-function calculator that works like a pocket one: each operator applies the pending one
 * first, so operators take effect in the order they are keyed (2 + 3 × 4 = 20). Every key plays its
 * sound.
 */
public class CalculatorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index i of DIGIT_KEYS is digit i, and onClick plays DIGIT_SOUNDS[i] for it, so both arrays
     * must keep the same order and length.
     */
    private static final int[] DIGIT_KEYS = {R.id.calc_0, R.id.calc_1, R.id.calc_2, R.id.calc_3, R.id.calc_4,
            R.id.calc_5, R.id.calc_6, R.id.calc_7, R.id.calc_8, R.id.calc_9};
    private static final int[] DIGIT_SOUNDS = {R.raw.num0, R.raw.num1, R.raw.num2, R.raw.num3, R.raw.num4,
            R.raw.num5, R.raw.num6, R.raw.num7, R.raw.num8, R.raw.num9};
    /**
     * Counts keyed digits only, not a sign or point; results written by apply are not cut to this
     * length.
     */
    private static final int MAX_DIGITS = 15;

    private TextView display;
    private TextView expression;
    /** The number being keyed, as shown. */
    private String input = "0";
    /** The value before the pending operator; null when there is none. */
    private BigDecimal accumulator;
    /** "+", "−", "×", "÷" or null. */
    private String pendingOperator;
    /** True after an operator or "=": the next digit starts a new number. */
    private boolean startNew;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_calculator);
        display = findViewById(R.id.calc_display);
        expression = findViewById(R.id.calc_expression);
        findViewById(R.id.calc_iv_return).setOnClickListener(this);
        for (int key : DIGIT_KEYS) {
            findViewById(key).setOnClickListener(this);
        }
        int[] otherKeys = {R.id.calc_point, R.id.calc_add, R.id.calc_minus, R.id.calc_multiply, R.id.calc_divide,
                R.id.calc_equal, R.id.calc_clear, R.id.calc_delete};
        for (int key : otherKeys) {
            findViewById(key).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        for (int i = 0; i < DIGIT_KEYS.length; i++) {
            if (id == DIGIT_KEYS[i]) {
                SoundManager.getInstance(this).play(DIGIT_SOUNDS[i]);
                digit(String.valueOf(i));
                return;
            }
        }
        switch (id) {
            case R.id.calc_iv_return:
                SoundManager.getInstance(this).playBuling();
                finish();
                return;
            case R.id.calc_point:
                SoundManager.getInstance(this).play(R.raw.point);
                point();
                break;
            case R.id.calc_add:
                SoundManager.getInstance(this).play(R.raw.add);
                operator("+");
                break;
            case R.id.calc_minus:
                SoundManager.getInstance(this).play(R.raw.minus);
                operator("−");
                break;
            case R.id.calc_multiply:
                SoundManager.getInstance(this).play(R.raw.multiply);
                operator("×");
                break;
            case R.id.calc_divide:
                SoundManager.getInstance(this).play(R.raw.divide);
                operator("÷");
                break;
            case R.id.calc_equal:
                SoundManager.getInstance(this).play(R.raw.dl);
                equal();
                break;
            case R.id.calc_clear:
                SoundManager.getInstance(this).play(R.raw.clear);
                clear();
                break;
            case R.id.calc_delete:
                SoundManager.getInstance(this).play(R.raw.delete);
                delete();
                break;
        }
    }

    private void digit(String d) {
        // A fresh number or a lone "0" is replaced rather than extended, so keying 0 then 7 gives
        // "7", not "07".
        if (startNew || input.equals("0")) {
            input = d;
            startNew = false;
        } else if (input.replace("-", "").replace(".", "").length() < MAX_DIGITS) {
            input += d;
        }
        show();
    }

    private void point() {
        // After an operator or a result, a point starts "0.", so a number never begins with a bare
        // point; a second point in one number is ignored.
        if (startNew) {
            input = "0";
            startNew = false;
        }
        if (!input.contains(".")) {
            input += ".";
        }
        show();
    }

    private void operator(String op) {
        // With no pending operator, the shown number becomes the accumulator; after "=" that is
        // the last result, so 2 + 3 = then × 4 = gives 20.
        if (pendingOperator == null) {
            accumulator = new BigDecimal(input);
        } else if (!startNew) {
            // A failed apply (division by 0) has already cleared everything, so this operator is
            // dropped.
            if (!apply()) {
                return;
            }
        }
        pendingOperator = op;
        startNew = true;
        expression.setText(format(accumulator) + " " + op);
        show();
    }

    private void equal() {
        if (pendingOperator == null) {
            return;
        }
        // Built before apply, which overwrites accumulator and input. Pressing "=" right after an
        // operator reuses the shown number: 2 + = gives 2 + 2 = 4.
        String written = format(accumulator) + " " + pendingOperator + " " + format(new BigDecimal(input)) + " =";
        if (apply()) {
            pendingOperator = null;
            accumulator = null;
            startNew = true;
            expression.setText(written);
            show();
        }
    }

    /** accumulator = accumulator (pending operator) input; the result is shown as the input. */
    private boolean apply() {
        BigDecimal operand = new BigDecimal(input);
        BigDecimal result;
        switch (pendingOperator) {
            case "+":
                result = accumulator.add(operand);
                break;
            case "−":
                result = accumulator.subtract(operand);
                break;
            case "×":
                result = accumulator.multiply(operand);
                break;
            default:
                // A zero divisor resets the calculator instead of throwing ArithmeticException.
                // Other quotients keep ten decimals, so 1 ÷ 3 gives 0.3333333333 and 2 ÷ 3 rounds
                // its last digit up to 0.6666666667.
                if (operand.signum() == 0) {
                    clear();
                    showToast("除数不能为0");
                    return false;
                }
                result = accumulator.divide(operand, 10, RoundingMode.HALF_UP);
                break;
        }
        accumulator = result;
        // The result becomes the shown input, so the next operator or "=" uses it as a number.
        input = format(result);
        return true;
    }

    private void clear() {
        input = "0";
        accumulator = null;
        pendingOperator = null;
        startNew = false;
        expression.setText("");
        show();
    }

    private void delete() {
        // Delete does nothing on a shown result or right after an operator.
        if (startNew) {
            return;
        }
        input = input.substring(0, input.length() - 1);
        // Removing the last digit of "7" or "-7" leaves "0" rather than an empty or sign-only
        // text, which new BigDecimal would reject.
        if (input.isEmpty() || input.equals("-")) {
            input = "0";
        }
        show();
    }

    private static String format(BigDecimal value) {
        // Drops trailing zeros, so 6 ÷ 3, computed as 2.0000000000, prints as "2"; a zero of any
        // scale prints as "0", and toPlainString keeps 1000 from appearing as 1E+3.
        BigDecimal plain = value.stripTrailingZeros();
        return plain.signum() == 0 ? "0" : plain.toPlainString();
    }

    private void show() {
        display.setText(input);
    }
}
