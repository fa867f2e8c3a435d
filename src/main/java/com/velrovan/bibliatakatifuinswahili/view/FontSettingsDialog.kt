/*
 * Builds the font settings UI. displayfont wraps fontSettingsContent in an AlertDialog, so the
 * dialog and any other host share the same controls. The caller owns MutableStates for family,
 * size, spacing, line height and the chosen font name. Every radio tap or slider move writes that
 * state, so the reading text redraws at once, and also stores the value in prefs. There is no
 * separate save step. fontChoices pairs each stored name with its font resource, and closing only
 * sets the shared openfont flag to false.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.graphics.Color.parseColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.home.openfont
import com.velrovan.bibliatakatifuinswahili.view.home.theme

/**
 * The font dialog of the settings sheet: font family, text size, letter spacing and line height.
 * Each change is stored under the keys the reset (menu id 4) writes and shown at once through the
 * states.
 */
@Composable
fun displayfont(
    mainActivity: MainActivity,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    darkmode: MutableState<Boolean>,
    share_pref_valueis: MutableState<String>
) {
    // Colours come from the darkmode parameter passed in, so the caller decides which flag drives
    // them.
    val textcollor = if (darkmode.value) Color.White else Color.Black
    // Accent colour: white at night, otherwise the parsed theme colour. It is used for the radios,
    // the slider thumb and track, and the Close label.
    val iconcollor = if (darkmode.value) Color.White else Color(parseColor(theme.value))
    // Tapping outside and Close both only clear openfont. Every value was already stored as it
    // changed, so closing loses nothing and there is no cancel.
    AlertDialog(
        onDismissRequest = { openfont.value = false },
        backgroundColor = if (darkmode.value) Color.DarkGray else Color.White,
        title = {
            Text(
                text = mainActivity.resources.getString(R.string.fontsettings),
                color = textcollor,
                fontSize = getNonScaledSp(18),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        },
        text = { fontSettingsContent(mainActivity, fonterFamily, sliderPosition, fontSpacing, lineheight, share_pref_valueis, textcollor, iconcollor) },
        confirmButton = {
            TextButton(onClick = { openfont.value = false }) {
                // The Close label takes the accent colour so it stays readable on both the dark
                // and light dialog backgrounds.
                Text(
                    text = mainActivity.resources.getString(R.string.label_Close),
                    color = iconcollor,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    )
}

/**
 * The font choices and the text size, letter spacing and line height sliders, as the font dialog
 * and the font settings screen show them.
 */
@Composable
fun fontSettingsContent(
    mainActivity: MainActivity,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    share_pref_valueis: MutableState<String>,
    textcollor: Color,
    iconcollor: Color
) {
    // Built once per composition and shared by all three sliders so they match.
    val sliderColors = SliderDefaults.colors(thumbColor = iconcollor, activeTrackColor = iconcollor)

    // The column scrolls because seven font rows and three labelled sliders can be taller than the
    // dialog.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Text(
            text = mainActivity.resources.getString(R.string.font_dialog_family),
            color = textcollor,
            fontWeight = FontWeight.Bold
        )
        // The row and its radio run the same choose lambda. It stores the name under utils.fontis,
        // marks that name selected and swaps the live family, so the tap target does not matter.
        fontChoices(mainActivity).forEach { (name, font) ->
            val choose = {
                utils.sharedHelper.putString(mainActivity, utils.fontis, name)
                share_pref_valueis.value = name
                fonterFamily.value = FontFamily(Font(font))
            }
            // The whole row is clickable, not just the small radio, so tapping the font name also
            // selects it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { choose() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection compares stored names. A stored name missing from fontChoices leaves
                // every radio unselected until one is tapped.
                RadioButton(
                    selected = share_pref_valueis.value == name,
                    onClick = { choose() },
                    colors = RadioButtonDefaults.colors(selectedColor = iconcollor)
                )
                // Each name is written in its own font.
                Text(text = name, color = textcollor, fontFamily = FontFamily(Font(font)))
            }
        }

        // Whole sizes from 12 to 36.
        fontSlider(
            mainActivity, mainActivity.resources.getString(R.string.font_dialog_text_size) + ": " + sliderPosition.value.toInt(),
            sliderPosition, "textsize", 12f..36f, 23, textcollor, sliderColors, Modifier.padding(top = 10.dp)
        )
        // steps 0 makes this slider continuous. By contrast, the size slider's 23 inner stops give
        // 25 whole values from 12 to 36. The label rounds to one decimal with the default locale,
        // so 1.26 shows as 1.3 and some locales print a comma.
        fontSlider(
            mainActivity, mainActivity.resources.getString(R.string.font_dialog_letter_spacing) + ": " + String.format("%.1f", fontSpacing.value),
            fontSpacing, "font_space", 0f..3f, 0, textcollor, sliderColors
        )
        // Whole heights from 15 to 50.
        fontSlider(
            mainActivity, mainActivity.resources.getString(R.string.font_dialog_line_height) + ": " + lineheight.value.toInt(),
            lineheight, "letterspace", 15f..50f, 34, textcollor, sliderColors
        )
    }
}

/** One slider under its bold label; each move is shown at once and stored under key. */
@Composable
private fun fontSlider(
    mainActivity: MainActivity,
    label: String,
    value: MutableState<Float>,
    key: String,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    textcollor: Color,
    sliderColors: SliderColors,
    modifier: Modifier = Modifier
) {
    // The label arrives already formatted with the current value, so it updates as the slider
    // moves.
    Text(text = label, modifier = modifier, color = textcollor, fontWeight = FontWeight.Bold)
    // Each move writes prefs, not just the final position. The key holds the float as text, for
    // example "18.0", so whatever reads the key has to parse a float string.
    Slider(
        value = value.value,
        onValueChange = {
            value.value = it
            utils.sharedHelper.putString(mainActivity, key, it.toString())
        },
        valueRange = valueRange,
        steps = steps,
        colors = sliderColors
    )
}

/** The stored names the reading screen maps to font files; any other name reads as Gill Sans. */
fun fontChoices(mainActivity: MainActivity) = listOf(
    mainActivity.resources.getString(R.string.fontfamily_euphemia) to R.font.regular,
    "Athelas" to R.font.athelasregular,
    "PlayfairDisplay" to R.font.playfairdisplayregular,
    "OpenSans" to R.font.opensans,
    "AmericanTypewriter" to R.font.americantypewriterregular,
    "FlamaSemicondensed" to R.font.flamasemicondensed,
    "GillSans" to R.font.gillsansmedium
)
