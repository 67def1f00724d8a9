/*
 * Builds a small in-app message banner in code: a fixed-size box anchored to the bottom center of
 * its parent, holding a graphic on the left, up to three lines of body text to its right and a
 * close button at the top right. The constructor reads colors, font and borders from the PushData,
 * falling back to built-in defaults, and keeps the first action's event and link. Tapping the box
 * reports that event and link through the inherited inAppActionListener, and the close button
 * reports a dismissal. Both do nothing while no listener is set, so the listener has to be set
 * after construction for taps to have any effect.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoro.mkt.mobile.sdk.util.ImageHandler;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.io.IOException;
import java.io.InputStream;

public class SmallIAMRootView extends BaseRootView {
    private static final String TAG = SmallIAMRootView.class.getSimpleName();
    /**
     * These tag values are set on the root, body text, graphic and close button so the views can
     * be found with findViewWithTag.
     */
    public static final Object TAG_ROOT_LAYOUT = SmallIAMRootView.class.getName() + ".TAG_ROOT_LAYOUT";
    public static final Object TAG_BODY = SmallIAMRootView.class.getName() + ".TAG_BODY";
    public static final Object TAG_GRAPHIC = SmallIAMRootView.class.getName() + ".TAG_GRAPHIC";
    public static final Object TAG_CLOSE_BTN = SmallIAMRootView.class.getName() + ".TAG_CLOSE_BTN";

    private boolean shouldAnimate = true;
    private TextView txtBody;
    private ImageView imgGraphic;
    private RelativeLayout graphLayout;

    private String event;
    private String link;

    private PushData pushData;

    private RelativeLayout content;

    public SmallIAMRootView(Context context, PushData p, String bmp) {
        super(context, p, bmp);

        pushData = p;

        // Set the action data.
        PushData.Action[] actions = pushData.actions;
        // Only the first action is used. With null or empty actions, link and event stay null and
        // are passed on as null when the box is tapped.
        if (actions != null && actions.length > 0) {
            link = actions[0].link;
            event = actions[0].event;
        }

        // Initialize with defaults
        int textColor = Color.parseColor("#4e4e4e");
        int textSize = 12;
        int textVariant = 0;
        int background = Color.parseColor("#efefef");
        int borderColor = 0;
        boolean hasBorder = false;

        // Parse custom style data, if available.
        try {
            PushData.MsgFont font = p.content.bodyFont;
            if (font != null) {
                if (font.color != null) {
                    try {
                        textColor = Color.parseColor(font.color);
                    } catch (Exception e) {
                        SLog.w(TAG, "Error parsing font color: " + e.getMessage());
                    }
                }
                textSize = font.size;
                // A null or unknown style leaves textVariant at 0, which equals Typeface.NORMAL.
                if ("normal".equals(font.style))
                    textVariant = Typeface.NORMAL;
                else if ("bold".equals(font.style))
                    textVariant = Typeface.BOLD;
                else if ("italic".equals(font.style))
                    textVariant = Typeface.ITALIC;
            }
            if (p.content.background != null) {
                background = Color.parseColor(p.content.background.color);
                hasBorder = p.content.background.border;
                // borderColor is parsed even when border is false. If it fails here, hasBorder is
                // already set while borderColor stays 0, which is fully transparent.
                borderColor = Color.parseColor(p.content.background.borderColor);
            }
        } catch (Exception e) {
            SLog.w(TAG, "Error parsing push data: " + e.getMessage());
        }


        // Footer root layout.
        RelativeLayout.LayoutParams rlo = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These rules anchor the banner to the bottom center of its parent RelativeLayout.
        rlo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(rlo);

        // Content view.
        content = new RelativeLayout(getContext());
        // The box has a fixed 360 by 76 size, passed through ImageHandler.pixelsToDip, so long
        // text is cut by the three-line limit instead of growing the box.
        LinearLayout.LayoutParams clo = new LinearLayout.LayoutParams(
                ImageHandler.pixelsToDip(context, 360), ImageHandler.pixelsToDip(context, 76));
        content.setLayoutParams(clo);
        ShapeDrawable fill = new ShapeDrawable();
        fill.setShape(new RectShape());
        fill.getPaint().setColor(background);
        // The stroke of width 4 is centered on the rectangle's edge, so about 2 pixels fall
        // inside. The padding of 3 keeps children clear of the border drawn over the fill.
        if (hasBorder) {
            ShapeDrawable border = new ShapeDrawable();
            border.setShape(new RectShape());
            border.getPaint().setColor(borderColor);
            border.getPaint().setStrokeWidth(4);
            border.getPaint().setStyle(Paint.Style.STROKE);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { fill, border });
            content.setPadding(3, 3, 3, 3);
            content.setBackground(layerDrawable);
        } else {
            content.setBackground(fill);
        }
        // A tap anywhere on the box that no child consumes triggers the action. The close button
        // handles its own clicks.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action();
            }
        });

        // Message graphic.
        imgGraphic = new ImageView(getContext());
        imgGraphic.setId(View.generateViewId());
        imgGraphic.setTag(TAG_GRAPHIC);
        // The background matches the box, so the empty margins left by FIT_CENTER blend in.
        imgGraphic.setBackgroundColor(background);
        rlo = new RelativeLayout.LayoutParams(
                ImageHandler.pixelsToDip(context, 85), ImageHandler.pixelsToDip(context, 76));
        rlo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imgGraphic.setLayoutParams(rlo);
        imgGraphic.setPadding(0, 0, 0, 0);
        imgGraphic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is loaded at the same 85 by 76 as the view. If the bitmap is null, the view
        // stays empty but keeps its space.
        Bitmap bitmap = ImageHandler.loadAndScaleImage(getContext(), bmp, 85, 76);
        if (bitmap != null) {
            imgGraphic.setImageBitmap(bitmap);
        }
        // When a graphic border is requested, the image is wrapped in graphLayout with a stroked
        // background. Setting that background applies the drawable's padding of 3, which insets
        // the image inside the stroke. A null or unparsable border color leaves the paint's
        // default black.
        if (p.content.graphicBorder != null && p.content.graphicBorder.border) {
            imgGraphic.setCropToPadding(true);
            ShapeDrawable borderShape = new ShapeDrawable();
            borderShape.setShape(new RectShape());
            if (p.content.graphicBorder.borderColor != null) {
                try {
                    borderShape.getPaint().setColor(
                            Color.parseColor(p.content.graphicBorder.borderColor));
                } catch (Exception e) {
                    SLog.w(TAG, "Error parsing graphic border color: " + e.getMessage());
                }
            }
            borderShape.getPaint().setStrokeWidth(4);
            borderShape.getPaint().setStyle(Paint.Style.STROKE);
            borderShape.setPadding(3, 3, 3, 3);
            graphLayout = new RelativeLayout(getContext());
            rlo = new RelativeLayout.LayoutParams(
                    ImageHandler.pixelsToDip(context, 85), ImageHandler.pixelsToDip(context, 76));
            rlo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            graphLayout.setLayoutParams(rlo);
            graphLayout.setId(View.generateViewId());
            graphLayout.addView(imgGraphic);
            graphLayout.setBackground(borderShape);
        }
        // RIGHT_OF only resolves against siblings, so the body must be placed next to whichever
        // view is the direct child of content: the wrapper when one exists, otherwise the image.
        int hookId;
        if (graphLayout != null) {
            content.addView(graphLayout);
            hookId = graphLayout.getId();
        } else {
            content.addView(imgGraphic);
            hookId = imgGraphic.getId();
        }

        // Body view.
        RelativeLayout bodyLayout = new RelativeLayout(getContext());
        rlo = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlo.addRule(RelativeLayout.RIGHT_OF, hookId);
        rlo.addRule(RelativeLayout.CENTER_VERTICAL);
        // The margins are raw pixels, not converted like the box and graphic sizes.
        rlo.setMargins(20, 0, 20, 0);
        bodyLayout.setLayoutParams(rlo);
        txtBody = new TextView(getContext());
        txtBody.setId(View.generateViewId());
        txtBody.setTag(TAG_BODY);
        String body = p.content.body;
        // A null body is shown as empty text.
        txtBody.setText(body != null ? body : "");
        txtBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // This keeps the current font family and applies only the bold or italic style.
        txtBody.setTypeface(txtBody.getTypeface(), textVariant);
        txtBody.setTextColor(textColor);
        txtBody.setGravity(Gravity.START);
        // Text beyond three lines is cut with an ellipsis at the end.
        txtBody.setMaxLines(3);
        txtBody.setEllipsize(TextUtils.TruncateAt.END);
        rlo = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        txtBody.setLayoutParams(rlo);
        bodyLayout.addView(txtBody);
        content.addView(bodyLayout);

        // Close button.
        ImageButton closeButton = new ImageButton(getContext());
        closeButton.setTag(TAG_CLOSE_BTN);
        rlo = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(rlo);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        // The icon comes from the class loader's resources, not from Android resources. If it is
        // missing, the drawable is null and the button shows no image.
        Drawable x = getEmbeddedGraphic("com/ralnoro/mkt/mobile/sdk/res/ic_mm_close.png");
        closeButton.setImageDrawable(x);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(closeButton);

        addView(content);

        // The tag is set last, after content has been added to this view.
        setTag(TAG_ROOT_LAYOUT);
    }

    /**
     * Passes this view and the first action's event and link, either of which may be null.
     */
    private void action() {
        if (inAppActionListener != null) {
            inAppActionListener.onInAppMessageAction(this, event, link);
        }
    }

    private void dismiss() {
        if (inAppActionListener != null) {
            inAppActionListener.onInAppMessageDismiss();
        }
    }

    /**
     * Reads a classpath resource through the class loader and returns null when it is absent. If
     * decodeStream cannot decode the data, the drawable still wraps a null bitmap. The stream is
     * closed in every case, and a close failure is only logged.
     */
    private Drawable getEmbeddedGraphic(String path) {
        Drawable drawable = null;
        InputStream ims = getClass().getClassLoader().getResourceAsStream(path);
        if (ims != null) {
            try {
                // Load image from the input stream
                Bitmap bit = BitmapFactory.decodeStream(ims);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bit);
                drawable = bd;
            } finally {
                try {
                    ims.close();
                } catch (IOException e) {
                    SLog.w(TAG, "Error closing graphic stream: " + e.getMessage());
                }
            }
        }
        return drawable;
    }

}
