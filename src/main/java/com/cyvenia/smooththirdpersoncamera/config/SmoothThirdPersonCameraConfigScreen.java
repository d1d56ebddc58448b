/*
 * Edits a private copy of the camera config and commits it through
 * SmoothThirdPersonCameraClient.applyConfig when m_7379_ closes the screen. m_7856_ builds either
 * range-limited sliders or, in limit-break mode, free-text fields, along with buttons for toggling
 * the camera, switching modes, resetting and finishing. Mode switches and resets replace the whole
 * screen with a new instance built from the current copy and flags, so unsaved edits carry over.
 * Each text-field edit updates the copy when the text is a valid number and recomputes a shared
 * invalid flag that gates closing. The nested slider maps config values onto a 0-to-1 knob
 * position and snaps them to a step.
 */
package com.cyvenia.smooththirdpersoncamera.config;

import com.mojang.blaze3d.vertex.PoseStack;
import com.cyvenia.smooththirdpersoncamera.SmoothThirdPersonCameraClient;

import java.util.Locale;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public final class SmoothThirdPersonCameraConfigScreen extends Screen {
    private final Screen parent;
    /**
     * Edits go into this private copy, so they reach the shared config only through applyConfig in
     * m_7379_.
     */
    private final SmoothThirdPersonCameraConfig editingConfig;

    private Button doneButton;
    private Button enabledButton;
    private Button limitBreakButton;
    private EditBox smoothnessField;
    private EditBox maxDistanceField;

    /**
     * These screen-level flags survive rebuilds; they are written into editingConfig before
     * widgets are built, before applying and before rebuilding.
     */
    private boolean limitBreakEnabled;
    private boolean smoothThirdPersonCameraEnabled;
    /**
     * True only in text-field mode, when a field holds blank, unparsable or non-finite text.
     */
    private boolean hasInvalidInput;

    public SmoothThirdPersonCameraConfigScreen(Screen parent, SmoothThirdPersonCameraConfig config) {
        this(parent, config, config.enabled, config.limitBreakMode);
    }

    private SmoothThirdPersonCameraConfigScreen(Screen parent, SmoothThirdPersonCameraConfig config,
                                                boolean smoothThirdPersonCameraEnabled, boolean limitBreakEnabled) {
        super(Component.m_237115_("smooththirdpersoncamera.config.title"));
        this.parent = parent;
        // Each rebuild copies the previous screen's editingConfig, carrying unsaved edits forward
        // while the shared config stays untouched.
        this.editingConfig = config.copy();
        this.smoothThirdPersonCameraEnabled = smoothThirdPersonCameraEnabled;
        this.limitBreakEnabled = limitBreakEnabled;
        this.hasInvalidInput = false;
    }

    @Override
    protected void m_7856_() {
        // Centres a 200-wide column: a width of 400 gives x = 100, so the column spans 100 to 300.
        int x = this.f_96543_ / 2 - 100;
        int y = this.f_96544_ / 4;

        this.editingConfig.enabled = this.smoothThirdPersonCameraEnabled;
        this.editingConfig.limitBreakMode = this.limitBreakEnabled;

        this.enabledButton = this.m_142416_(Button.m_253074_(
                this.enabledButtonMessage(),
                button -> this.onEnabledButtonPressed()
        ).m_252987_(x, y - 24, 200, 20).m_253136_());

        // Sits as a 20x20 button in the top-right corner, 4 from the right edge.
        this.limitBreakButton = this.m_142416_(Button.m_253074_(
                this.limitBreakIconMessage(),
                button -> this.onLimitBreakButtonPressed()
        ).m_252987_(this.f_96543_ - 24, 8, 20, 20).m_253136_());

        // Limit-break mode swaps the range-limited sliders for free-text fields that accept any
        // finite float, including zero and negatives.
        if (this.limitBreakEnabled) {
            // Starting at x + 92 with width 108, the field ends at x + 200, in line with the
            // column's right edge.
            this.smoothnessField = this.m_142416_(new EditBox(
                    this.f_96547_,
                    x + 92,
                    y,
                    108,
                    20,
                    Component.m_237115_("smooththirdpersoncamera.config.smoothness")
            ));
            this.smoothnessField.m_94144_(Float.toString(this.editingConfig.smoothness));
            // An edit writes the value only when it parses to a finite float, so text like "abc"
            // keeps the previous value; updateActionButtons then re-checks the text of both
            // fields.
            this.smoothnessField.m_94151_(value -> {
                this.validateFloatInput(value, parsed -> this.editingConfig.smoothness = parsed);
                this.updateActionButtons();
            });

            this.maxDistanceField = this.m_142416_(new EditBox(
                    this.f_96547_,
                    x + 92,
                    y + 24,
                    108,
                    20,
                    Component.m_237115_("smooththirdpersoncamera.config.maxDistance")
            ));
            this.maxDistanceField.m_94144_(Float.toString(this.editingConfig.maxDistance));
            this.maxDistanceField.m_94151_(value -> {
                this.validateFloatInput(value, parsed -> this.editingConfig.maxDistance = parsed);
                this.updateActionButtons();
            });

            // Evaluates the initial text, e.g. "0.5" from Float.toString, before any edit happens.
            this.recomputeInputState();
        } else {
            this.smoothnessField = null;
            this.maxDistanceField = null;
            this.hasInvalidInput = false;

            // The smoothness slider covers 0.10 to 0.95 in steps of 0.01 and shows two decimals.
            this.m_142416_(new FloatConfigSlider(
                    x,
                    y,
                    200,
                    20,
                    Component.m_237115_("smooththirdpersoncamera.config.smoothness"),
                    0.10F,
                    0.95F,
                    0.01F,
                    "%.2f",
                    () -> this.editingConfig.smoothness,
                    value -> this.editingConfig.smoothness = value
            ));

            // The max distance slider covers 1.0 to 50.0 in steps of 0.5. A value outside a
            // slider's range stays in editingConfig until m_5697_ writes a new one, while the knob
            // and label show the clamped value.
            this.m_142416_(new FloatConfigSlider(
                    x,
                    y + 24,
                    200,
                    20,
                    Component.m_237115_("smooththirdpersoncamera.config.maxDistance"),
                    1.0F,
                    50.0F,
                    0.5F,
                    "%.1f",
                    () -> this.editingConfig.maxDistance,
                    value -> this.editingConfig.maxDistance = value
            ));
        }

        this.m_142416_(Button.m_253074_(
                Component.m_237115_("smooththirdpersoncamera.config.reset"),
                button -> {
                    // Only limitBreakEnabled is taken from the defaults. reopenWithCurrentState
                    // writes the screen's enabled flag back, so the enabled toggle survives a
                    // reset.
                    this.editingConfig.resetToDefaults();
                    this.limitBreakEnabled = this.editingConfig.limitBreakMode;
                    this.reopenWithCurrentState();
                }
        ).m_252987_(x, this.f_96544_ - 29, 98, 20).m_253136_());

        this.doneButton = this.m_142416_(Button.m_253074_(
                CommonComponents.f_130655_,
                button -> this.m_7379_()
        ).m_252987_(x + 102, this.f_96544_ - 29, 98, 20).m_253136_());
        // Runs after doneButton exists, so its f_93623_ reflects the initial validity.
        this.updateActionButtons();
    }

    @Override
    public void m_86412_(PoseStack matrices, int mouseX, int mouseY, float delta) {
        this.m_7333_(matrices);
        super.m_86412_(matrices, mouseX, mouseY, delta);
    }

    @Override
    public void m_7379_() {
        // Refuses to close while any text field is invalid, whatever the buttons' state, and
        // leaves this screen open.
        if (this.hasInvalidInput) {
            return;
        }

        // The toggles live in screen fields, so they are copied in before applying; applyConfig
        // saves only if something changed.
        this.editingConfig.enabled = this.smoothThirdPersonCameraEnabled;
        this.editingConfig.limitBreakMode = this.limitBreakEnabled;
        SmoothThirdPersonCameraClient.applyConfig(this.editingConfig, true);
        // Without f_96541_ the values are still applied; only the screen switch is skipped.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }

    private void onEnabledButtonPressed() {
        this.smoothThirdPersonCameraEnabled = !this.smoothThirdPersonCameraEnabled;
        this.editingConfig.enabled = this.smoothThirdPersonCameraEnabled;
        if (this.enabledButton != null) {
            this.enabledButton.m_93666_(this.enabledButtonMessage());
        }
    }

    private void onLimitBreakButtonPressed() {
        // Leaving limit-break mode needs no confirmation; the rebuild brings back the sliders.
        if (this.limitBreakEnabled) {
            this.limitBreakEnabled = false;
            this.reopenWithCurrentState();
            return;
        }

        if (this.f_96541_ == null) {
            return;
        }

        // Entering limit-break mode goes through a ConfirmScreen. Accepting rebuilds the screen in
        // text-field mode; declining hands this same instance back with its state unchanged.
        this.f_96541_.m_91152_(new ConfirmScreen(
                accepted -> {
                    if (this.f_96541_ == null) {
                        return;
                    }

                    if (accepted) {
                        this.limitBreakEnabled = true;
                        this.reopenWithCurrentState();
                    } else {
                        this.f_96541_.m_91152_(this);
                    }
                },
                Component.m_237115_("smooththirdpersoncamera.config.limitBreak.warningTitle"),
                Component.m_237115_("smooththirdpersoncamera.config.limitBreak.warningBody")
        ));
    }

    /**
     * m_7856_ picks sliders or fields from limitBreakEnabled, so a mode change takes effect by
     * building a new screen that receives both flags and a copy of editingConfig.
     */
    private void reopenWithCurrentState() {
        if (this.f_96541_ == null) {
            return;
        }

        this.editingConfig.enabled = this.smoothThirdPersonCameraEnabled;
        this.editingConfig.limitBreakMode = this.limitBreakEnabled;
        this.f_96541_.m_91152_(new SmoothThirdPersonCameraConfigScreen(
                this.parent,
                this.editingConfig,
                this.smoothThirdPersonCameraEnabled,
                this.limitBreakEnabled
        ));
    }

    private Component limitBreakIconMessage() {
        return Component.m_237113_(this.limitBreakEnabled ? "✕" : "⚡");
    }

    private Component enabledButtonMessage() {
        return Component.m_237113_("Smooth Third Person Camera: ")
                .m_7220_(this.smoothThirdPersonCameraEnabled
                        ? CommonComponents.f_130653_
                        : CommonComponents.f_130654_);
    }

    /**
     * Slider mode always counts as valid. In text mode both fields must parse to finite floats, so
     * "", "NaN" or "1e40" (which overflows float to infinity) count as invalid, and so does a
     * missing field.
     */
    private void recomputeInputState() {
        if (!this.limitBreakEnabled) {
            this.hasInvalidInput = false;
            return;
        }

        boolean smoothnessValid = isValidFloatInput(this.smoothnessField == null ? null : this.smoothnessField.m_94155_());
        boolean maxDistanceValid = isValidFloatInput(this.maxDistanceField == null ? null : this.maxDistanceField.m_94155_());
        this.hasInvalidInput = !smoothnessValid || !maxDistanceValid;
    }

    /**
     * Clears f_93623_ on the done and limit-break buttons while input is invalid and sets it
     * otherwise.
     */
    private void updateActionButtons() {
        this.recomputeInputState();
        if (this.doneButton != null) {
            this.doneButton.f_93623_ = !this.hasInvalidInput;
        }
        if (this.limitBreakButton != null) {
            this.limitBreakButton.f_93623_ = !this.hasInvalidInput;
        }
    }

    /**
     * Silently ignores blank, unparsable and non-finite text; validity for the buttons is judged
     * separately by isValidFloatInput.
     */
    private void validateFloatInput(String text, FloatConsumer setter) {
        if (text == null || text.isBlank()) {
            return;
        }

        try {
            float parsed = Float.parseFloat(text);
            if (Float.isFinite(parsed)) {
                setter.accept(parsed);
            }
        } catch (NumberFormatException ignored) {
        }
    }

    private static boolean isValidFloatInput(String text) {
        if (text == null || text.isBlank()) {
            return false;
        }

        try {
            float parsed = Float.parseFloat(text);
            return Float.isFinite(parsed);
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * The knob position runs from 0 to 1 and maps linearly onto min to max, snapping to step.
     */
    private static final class FloatConfigSlider extends AbstractSliderButton {
        private final Component label;
        private final float min;
        private final float max;
        private final float step;
        private final String format;
        private final FloatSupplier getter;
        private final FloatConsumer setter;

        private FloatConfigSlider(
                int x,
                int y,
                int width,
                int height,
                Component label,
                float min,
                float max,
                float step,
                String format,
                FloatSupplier getter,
                FloatConsumer setter
        ) {
            // The start position comes from the getter, clamped into 0 to 1; the getter is not
            // read again after this.
            super(x, y, width, height, Component.m_237119_(), toSliderValue(getter.get(), min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.step = step;
            this.format = format;
            this.getter = getter;
            this.setter = setter;
            // The super call receives an empty message, so this call fills in the label once
            // label, format and range are assigned.
            this.m_5695_();
        }

        @Override
        protected void m_5695_() {
            // Only the label changes here; the value is snapped for display without touching the
            // config.
            float v = toActualValue(this.f_93577_, this.min, this.max);
            v = snap(v, this.min, this.max, this.step);
            // Locale.ROOT keeps the decimal separator a dot, e.g. "15.5" rather than "15,5".
            this.m_93666_(this.label.m_6881_().m_7220_(Component.m_237113_(": " + String.format(Locale.ROOT, this.format, v))));
        }

        @Override
        protected void m_5697_() {
            float v = toActualValue(this.f_93577_, this.min, this.max);
            v = snap(v, this.min, this.max, this.step);
            // Writing the snapped position back keeps the knob on the step grid before the setter
            // receives the value.
            this.f_93577_ = toSliderValue(v, this.min, this.max);
            this.setter.accept(v);
        }

        private static double toSliderValue(float actual, float min, float max) {
            // A zero or reversed range maps every value to 0 instead of dividing by zero.
            if (max <= min) {
                return 0.0;
            }
            // Example: 15.5 on the 1-to-50 range gives (15.5-1)/49 ≈ 0.296; values outside the
            // range clamp to 0 or 1.
            double t = (double) (actual - min) / (max - min);
            if (t < 0.0) {
                return 0.0;
            }
            if (t > 1.0) {
                return 1.0;
            }
            return t;
        }

        private static float toActualValue(double t, float min, float max) {
            return (float) (min + (max - min) * t);
        }

        private static float snap(float value, float min, float max, float step) {
            float v = value;
            // Non-finite input falls back to min.
            if (!Float.isFinite(v)) {
                v = min;
            }

            // Rounds to the nearest multiple of step counted from zero, not from min; a step of
            // zero or less skips rounding. Example: position 0.3 on the 1-to-50 slider gives 15.7,
            // and 15.7/0.5 = 31.4 rounds to 31, giving 15.5.
            if (step > 0.0F) {
                v = Math.round(v / step) * step;
            }

            // Clamping after rounding keeps a rounded value from leaving the range.
            if (v < min) {
                return min;
            }
            if (v > max) {
                return max;
            }
            return v;
        }
    }

    /**
     * Primitive-float counterparts of Supplier and Consumer, used by the text fields and sliders
     * to read and write config values.
     */
    @FunctionalInterface
    private interface FloatSupplier {
        float get();
    }

    @FunctionalInterface
    private interface FloatConsumer {
        void accept(float value);
    }

}
