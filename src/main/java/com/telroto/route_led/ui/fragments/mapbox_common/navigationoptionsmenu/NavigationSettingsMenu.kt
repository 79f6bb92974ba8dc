/*
 * Draws a navigation settings panel in Compose: a button that opens and closes a sliding card
 * whose body depends on the load state held by NavigationSettingsMenuViewModel.
 * NavigationSettingsMenu collects that state and the expanded flag, then passes the view model's
 * onAction down. Every control reports to it through an Action and changes nothing locally. Each
 * setting control copies the current NavigationSettings with one field changed and sends the whole
 * object as SaveSettings, so what is shown only changes once the view model emits a new Loaded
 * state. The avoid section is drawn only when the caller passes showAvoid.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telroto.route_led.R
import com.telroto.route_led.model.DistanceUnits
import app.ui.components.MultiToggleSwitch
import app.ui.components.Spacers
import app.ui.components.Spacing
import app.billing.NavigationSettings
import app.ui.ThemeColors
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationOptionsMenuAction as Action
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLCardTextStyle as TextStyles

@Composable
fun NavigationSettingsMenu(
    modifier: Modifier = Modifier,
    color: ThemeColors,
    showAvoid: Boolean,
    viewModel: NavigationSettingsMenuViewModel,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // menu state stops updating while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Drives the AnimatedVisibility below; the Fab is shown whatever this value is.
    val visible by viewModel.expanded.collectAsStateWithLifecycle()

    // The Box fills the screen so the card can sit at its bottom centre. As the later child, the
    // card is drawn above the Fab where they overlap.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The caller's modifier is given to the Fab only, not to the full-screen Box or the card.
        Fab(
            modifier = modifier,
            colors = color,
            onAction = viewModel::onAction,
        )

        // The lambdas return the full width as the offset, so the card slides in from the right
        // edge and slides back out to the right.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = Spacing.standardSpacing),
            enter = slideInHorizontally { it },
            exit = slideOutHorizontally { it },
        ) {
            Menu(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                state = state,
                colors = color,
                showAvoid = showAvoid,
                onAction = viewModel::onAction,
            )
        }
    }
}

/**
 * Card with a close icon, a heading and a body chosen by the load state; the previews also call it
 * directly with fixed states.
 */
@Composable
private fun Menu(
    modifier: Modifier = Modifier,
    state: NavigationOptionsMenuState,
    colors: ThemeColors,
    showAvoid: Boolean,
    onAction: (Action) -> Unit,
) {
    // animateContentSize sits before clip and background, so the rounded background follows the
    // height as it animates between the spinner and the loaded settings.
    Column(
        modifier = modifier
            .then(
                Modifier
                    .height(IntrinsicSize.Min)
                    .animateContentSize()
                    .clip(RoundedCornerShape(7.dp))
                    .background(colors.secondaryColor),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Sends the same ToggleOpen action as the Fab. clickable comes before padding, so the
        // touch area includes the top and end padding.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .clickable { onAction(Action.ToggleOpen) }
                .align(Alignment.End)
                .padding(top = Spacing.mediumSpacing, end = Spacing.mediumSpacing),
            tint = colors.surfaceColor,
        )

        Text(
            text = stringResource(R.string.navigation_options),
            style = TextStyles(colors).pageHeading(),
        )

        // Init and Loading both show the spinner. Adding a new state type requires a branch here,
        // because the when is used exhaustively.
        when (state) {
            is NavigationOptionsMenuState.Error ->
                Error(
                    state = state,
                    color = colors,
                )

            NavigationOptionsMenuState.Init,
            NavigationOptionsMenuState.Loading ->
                Loading()

            is NavigationOptionsMenuState.Loaded ->
                Loaded(
                    state = state,
                    colors = colors,
                    showAvoid = showAvoid,
                    onAction = onAction,
                )
        }
    }
}

@Composable
fun Loading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Shows a fixed heading and message from resources, whatever the Error state holds.
 */
@Composable
fun Error(
    state: NavigationOptionsMenuState.Error,
    color: ThemeColors,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Spacing.standardSpacing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.oops),
            style = TextStyles(color).sectionHeading(),
        )
        Spacers.Large()
        Text(
            text = stringResource(R.string.error_no_alerts_unavailable),
            style = TextStyles(color).body(),
        )
    }
}

@Composable
private fun Loaded(
    state: NavigationOptionsMenuState.Loaded,
    colors: ThemeColors,
    showAvoid: Boolean,
    onAction: (Action) -> Unit,
) {
    // All the lambdas below copy from this snapshot, so each saved change is based on the settings
    // of the Loaded state last composed.
    val settings = state.navigationSettings
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Spacing.largeSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacers.Large()
        // This inner column adds padding on top of the outer column's, so map type, dark mode and
        // units are inset by two largeSpacing widths per side, while the avoid section is inset by
        // one.
        Column(modifier = Modifier.padding(horizontal = Spacing.largeSpacing)) {
            // aspectRatio(4f) makes the toggle a quarter as tall as it is wide; for example, 280dp
            // wide gives 70dp tall.
            MapTypeToggle(
                modifier = Modifier.aspectRatio(4f),
                selected = settings.mapType,
                color = colors,
                onSelected = { onAction(Action.SaveSettings(settings.copy(mapType = it))) },
            )

            Spacers.Small()

            // The new value is the negation of the stored setting, not the value the Switch
            // reports.
            ToggleRow(
                painter = painterResource(R.drawable.dark_mode),
                label = stringResource(R.string.dark_mode),
                checked = settings.alwaysDarkMode,
                colors = colors,
                onToggle = { onAction(Action.SaveSettings(settings.copy(alwaysDarkMode = !settings.alwaysDarkMode))) },
            )

            Spacers.Small()

            // Offers every DistanceUnits entry in declaration order; the selected one comes from
            // the loaded settings.
            MultiToggleSwitch(
                items = DistanceUnits.entries,
                selectedItem = settings.distanceUnits,
                color = colors,
                itemLabel = {
                    when (it) {
                        DistanceUnits.MILES -> stringResource(R.string.imperial)
                        DistanceUnits.KM -> context.getString(R.string.metric)
                    }
                },
                onClick = { onAction(Action.SaveSettings(settings.copy(distanceUnits = it))) },
            )
        }

        Spacers.Small()

        // When false the whole avoid card is left out, but the avoid fields still travel unchanged
        // in every SaveSettings copy.
        if (showAvoid) {
            AvoidSection(
                colors = colors,
                settings = settings,
                onAction = onAction,
            )
        }

        Spacers.Large()
    }
}

/**
 * Row of a round icon, a label and a trailing Switch; the caller decides what a toggle does.
 */
@Composable
private fun ToggleRow(
    painter: Painter,
    label: String,
    checked: Boolean,
    colors: ThemeColors,
    onToggle: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(colors.surfaceColor),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painter,
                modifier = Modifier
                    .size(35.dp)
                    .padding(Spacing.smallSpacing),
                contentDescription = label,
                tint = colors.errorColor,
            )
        }
        Spacers.Medium()
        Text(
            text = label,
            style = TextStyles(colors).body(),
        )
        // The weighted Box takes all leftover width, which pushes the Switch to the right edge
        // whatever the label length.
        Box(Modifier.weight(1f))
        // The checked value passed to onCheckedChange is ignored; only the callback fires, and the
        // row shows the new state once a new checked value comes back from the settings.
        Switch(
            checked = checked,
            colors = SwitchDefaults.colors(
                checkedTrackColor = colors.surfaceColor,
                uncheckedThumbColor = colors.secondaryColor,
                uncheckedBorderColor = colors.textColor,
                uncheckedIconColor = colors.accentColor,
            ),
            onCheckedChange = { onToggle() },
        )
    }
}

/**
 * Four avoid toggles, two per row, each 130dp wide. A click flips one boolean in a copy of the
 * settings and sends the full object as SaveSettings.
 */
@Composable
private fun AvoidSection(
    modifier: Modifier = Modifier,
    colors: ThemeColors,
    settings: NavigationSettings,
    onAction: (Action) -> Unit,
) {
    Column(
        modifier = modifier
            .then(
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(colors.accentColor),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacers.Small()

        Text(
            text = stringResource(R.string.avoid),
            style = TextStyles(colors).pageHeading(),
        )

        Spacers.Medium()

        // SpaceEvenly spreads the two fixed-width toggles with equal gaps at both sides and
        // between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Each onClick negates the field from the settings snapshot, so a double tap before
            // the next Loaded state sends the same value twice.
            AvoidToggleSwitch(
                modifier = Modifier.width(130.dp),
                iconRes = R.drawable.avoid_traffic_jam,
                name = stringResource(R.string.traffic_jam),
                enabled = settings.avoidTraffic,
                color = colors,
                onClick = {
                    val newSettings = settings.copy(avoidTraffic = !settings.avoidTraffic)
                    onAction(Action.SaveSettings(newSettings))
                },
            )

            AvoidToggleSwitch(
                modifier = Modifier.width(130.dp),
                iconRes = R.drawable.avoid_highway,
                name = stringResource(R.string.motorways),
                enabled = settings.avoidMotorways,
                color = colors,
                onClick = {
                    val newSettings = settings.copy(avoidMotorways = !settings.avoidMotorways)
                    onAction(Action.SaveSettings(newSettings))
                },
            )
        }

        Spacers.Large()

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            AvoidToggleSwitch(
                modifier = Modifier.width(130.dp),
                iconRes = R.drawable.avoid_toll_booth,
                name = stringResource(R.string.tolls),
                enabled = settings.avoidTolls,
                color = colors,
                onClick = {
                    val newSettings = settings.copy(avoidTolls = !settings.avoidTolls)
                    onAction(Action.SaveSettings(newSettings))
                },
            )

            AvoidToggleSwitch(
                modifier = Modifier.width(130.dp),
                iconRes = R.drawable.avoid_ferry,
                name = stringResource(R.string.ferries),
                enabled = settings.avoidFerries,
                color = colors,
                onClick = {
                    val newSettings = settings.copy(avoidFerries = !settings.avoidFerries)
                    onAction(Action.SaveSettings(newSettings))
                },
            )
        }

        Spacers.Medium()
    }
}

/**
 * Full-width row holding one tappable icon that sends ToggleOpen, the same action as the card's
 * close icon.
 */
@Composable
private fun Fab(
    modifier: Modifier = Modifier,
    colors: ThemeColors,
    onAction: (Action) -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Clip and background come before clickable, so the click ripple stays within the rounded
        // shape. The padding after clickable enlarges the touch area around the icon.
        Icon(
            // the caller's modifier is applied to the container only
            modifier = Modifier.then(
                Modifier
                    .clip(RoundedCornerShape(7.dp))
                    .background(colors.surfaceColor)
                    .clickable { onAction(Action.ToggleOpen) }
                    .padding(Spacing.mediumSpacing),
            ),
            imageVector = Icons.Default.Share,
            contentDescription = stringResource(R.string.close_options_menu),
            tint = colors.onSurfaceColor,
        )
    }
}

/**
 * Design-time preview that renders the card without a view model, using a fixed Loading state and
 * an onAction that does nothing.
 */
@Preview(device = "id:pixel_5", showBackground = true)
@Composable
private fun PreviewNavigationSettingsLoading() {
    Menu(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxHeight(0.6f),
        state = NavigationOptionsMenuState.Loading,
        colors = ThemeColors.Light,
        showAvoid = false,
        onAction = {},
    )
}

@Preview(device = "id:pixel_5", showBackground = true)
@Composable
private fun PreviewNavigationSettingsLoaded() {
    // Uses the default settings with avoidFerries switched on, so the avoid section shows one
    // toggle on and the others at their defaults.
    Menu(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxHeight(0.6f),
        state = NavigationOptionsMenuState.Loaded(NavigationSettings.DEFAULT.copy(avoidFerries = true)),
        colors = ThemeColors.Light,
        showAvoid = true,
        onAction = {},
    )
}

@Preview(device = "id:pixel_5", showBackground = true)
@Composable
private fun PreviewNavigationSettingsLoadedDark() {
    // Same loaded state as the previous preview, drawn with the dark colours to compare the two
    // themes.
    Menu(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxHeight(0.6f),
        state = NavigationOptionsMenuState.Loaded(NavigationSettings.DEFAULT.copy(avoidFerries = true)),
        colors = ThemeColors.Dark,
        showAvoid = true,
        onAction = {},
    )
}

@Preview(device = "id:pixel_5", showBackground = true)
@Composable
private fun PreviewClosed() {
    // Shows only the closed-state button, without the card or a view model.
    Fab(
        colors = ThemeColors.Light,
        onAction = {},
    )
}
