/*
 * Draws a 320 by 100 captcha-style bitmap. It fills the bitmap light gray, draws each character of
 * the text with a random color, boldness, skew and position, then draws three random colored lines
 * over it. The text is either four random lowercase letters or a caller-given nickname, and it is
 * kept in code for getCode. All calls go through one lazily created instance and share mBuilder,
 * mRandom, the padding fields and code.
 */
package com.fenvemex.hsbb.beijing.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * <p>
 * <p>生成验证码图片</p>
 * <p>根据方法 CHARS 字符数组来生成字符串，目前默认是4个验证码</p>
 * <p>4个字符，3条干扰线</p>
 *
 */
public class CodeUtils {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CodeUtils mCodeUtils;
    private static final char[] CHARS = {
            'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l',
            'm', 'n', 'o', 'p',
            'q', 'r', 's', 't',
            'u', 'v', 'w', 'x',
            'y', 'z',
    };


    // 单线程情况下可节省内存申请/释放
    private StringBuilder mBuilder = new StringBuilder();
    private Random mRandom = new Random();

    private static final int DEFAULT_CODE_LENGTH = 4;
    private static final int DEFAULT_FONT_SIZE = 60;
    private static final int DEFAULT_LINE_NUMBER = 3;
    /**
     * Each character's x advances by 40 plus 0 to 29, and its baseline y is 70 plus 0 to 14. Four
     * characters therefore end with x between 160 and 276, inside the 320-pixel width.
     */
    private static final int BASE_PADDING_LEFT = 40, RANGE_PADDING_LEFT = 30, BASE_PADDING_TOP = 70, RANGE_PADDING_TOP = 15;

    // 验证码图片宽度
    private static final int DEFAULT_WIDTH = 320;
    // 验证码图片高度
    private static final int DEFAULT_HEIGHT = 100;
    // 验证码颜色
    private static final int DEFAULT_COLOR = 223;
    /**
     * Holds the text of the most recent bitmap, and is null until a createBitmap call has run.
     */
    private String code;
    private int mPaddingLeft, mPaddingTop;


    public static CodeUtils getInstance() {
        if (mCodeUtils == null) {
            mCodeUtils = new CodeUtils();
        }
        return mCodeUtils;
    }

    /**
     * 生成验证码图片
     */
    public Bitmap createBitmap() {
        // randomPadding adds to mPaddingLeft, so it must start at 0 for each bitmap or the text
        // would keep drifting right from the previous one.
        mPaddingLeft = 0;
        mPaddingTop = 0;

        Bitmap bp = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bp);

        // The code becomes a String before drawing because randomColor later clears and reuses the
        // same mBuilder.
        code = createCode();

        c.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));
        Paint paint = new Paint();

        paint.setTextSize(DEFAULT_FONT_SIZE);

        for (int i = 0; i < code.length(); i++) {
            randomTextStyle(paint);
            randomPadding();
            c.drawText(code.charAt(i) + "", mPaddingLeft, mPaddingTop, paint);
        }

        // Lines are drawn after the text so they cross it. drawLine overwrites the shared paint's
        // color and stroke width.
        for (int i = 0; i < DEFAULT_LINE_NUMBER; i++) {
            drawLine(c, paint);
        }

        c.save(Canvas.ALL_SAVE_FLAG);//保存
        c.restore();
        return bp;
    }

    /**
     * 生成验证码图片
     */
    public Bitmap createBitmap(String nickname) {
        mPaddingLeft = 0;
        mPaddingTop = 0;

        Bitmap bp = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bp);

        // A null or empty nickname falls back to four random letters.
        if (nickname != null && nickname.length() > 0) {
            code = createCode(nickname);
        } else {
            code = createCode();
        }

        c.drawColor(Color.rgb(DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR));
        Paint paint = new Paint();

        paint.setTextSize(DEFAULT_FONT_SIZE);

        for (int i = 0; i < code.length(); i++) {
            randomTextStyle(paint);
            randomPadding();
            c.drawText(code.charAt(i) + "", mPaddingLeft, mPaddingTop, paint);
        }

        for (int i = 0; i < DEFAULT_LINE_NUMBER; i++) {
            drawLine(c, paint);
        }

        c.save(Canvas.ALL_SAVE_FLAG);//保存
        c.restore();
        return bp;
    }

    public String getCode() {
        return code;
    }

    public String createCode() {
        mBuilder.delete(0, mBuilder.length()); // 使用之前首先清空内部的字符缓冲区
        for (int i = 0; i < DEFAULT_CODE_LENGTH; i++) {
            mBuilder.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        return mBuilder.toString();
    }

    /**
     * Returns the nickname unchanged, so it is not limited to four characters or to CHARS.
     */
    public String createCode(String nickname) {
        mBuilder.delete(0, mBuilder.length()); // 使用之前首先清空内部的字符缓冲区
        mBuilder.append(nickname);
        return mBuilder.toString();
    }

    private void drawLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        int startX = mRandom.nextInt(DEFAULT_WIDTH);
        int startY = mRandom.nextInt(DEFAULT_HEIGHT);
        int stopX = mRandom.nextInt(DEFAULT_WIDTH);
        int stopY = mRandom.nextInt(DEFAULT_HEIGHT);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    private int randomColor() {
        mBuilder.delete(0, mBuilder.length()); // 使用之前首先清空内部的字符缓冲区
        String haxString;
        for (int i = 0; i < 3; i++) {
            // nextInt(0xFF) gives 0 to 254 per channel. Single hex digits are zero-padded, so 10,
            // 200 and 5 become "#0ac805", always a six-digit opaque color.
            haxString = Integer.toHexString(mRandom.nextInt(0xFF));
            if (haxString.length() == 1) {
                haxString = '0' + haxString;
            }
            mBuilder.append(haxString);
        }

        return Color.parseColor("#" + mBuilder.toString());
    }

    private void randomTextStyle(Paint paint) {
        int color = randomColor();
        paint.setColor(color);
        paint.setFakeBoldText(mRandom.nextBoolean()); // true为粗体，false为非粗体
        // nextInt(11)/10 gives 0.0 to 1.0 in tenths, and the random sign then widens the range to
        // -1.0 to 1.0.
        float skewX = mRandom.nextInt(11) / 10f;
        skewX = mRandom.nextBoolean() ? skewX : -skewX;
        paint.setTextSkewX(skewX); //float类型参数，负数表示右斜，正数左斜
    }

    private void randomPadding() {
        mPaddingLeft += BASE_PADDING_LEFT + mRandom.nextInt(RANGE_PADDING_LEFT);
        mPaddingTop = BASE_PADDING_TOP + mRandom.nextInt(RANGE_PADDING_TOP);
    }
}
