/*
 * Shows a full-screen avatar preview: the photo at state.photoPath is loaded asynchronously from a
 * local file, cropped into a circle and placed above two stacked buttons at the bottom. The
 * buttons pass only integer action codes through onAction (8 for the upper button, 9 for the lower
 * one), so the caller decides what each tap does. state.buttonsEnabled enables or disables both
 * buttons together and is also passed to their content composables as isSelected.
 */
package app.avatarpreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.intuit.sdp.R
import app.preview.AvatarPreviewState
import app.ui.compose.backgroundColor
import app.ui.compose.disabledColor
import app.ui.compose.successColor
import java.io.File

@Composable
fun AvatarPreviewScreen(state: AvatarPreviewState, onAction: (Int) -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().background(color = backgroundColor()),
        contentAlignment = Alignment.TopStart
    ) {
        // The image is a fixed 276sdp square, and Crop fills it edge to edge before the circle
        // clip. The 70sdp bottom padding raises it above the centre so it stays clear of the
        // buttons.
        Image(
            painter = rememberAsyncImagePainter(model = ImageRequest.Builder(LocalContext.current).data(File(state.photoPath)).build()),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).padding(bottom = dimensionResource(R.dimen._70sdp)).clip(CircleShape).width(dimensionResource(R.dimen._276sdp)).height(dimensionResource(R.dimen._276sdp)),
            contentScale = ContentScale.Crop
        )
        // The upper button sits 67sdp from the bottom and the lower one sits 29sdp from the
        // bottom. Both are 34sdp tall, so the gap between them is 67 − (29 + 34) = 4sdp.
        Button(onClick = { onAction(8) }, modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = dimensionResource(R.dimen._67sdp)).width(dimensionResource(R.dimen._262sdp)).height(dimensionResource(R.dimen._34sdp)), enabled = state.buttonsEnabled, shape = RoundedCornerShape(dimensionResource(R.dimen._4sdp)), colors = ButtonDefaults.buttonColors(backgroundColor = successColor(), disabledBackgroundColor = disabledColor())) { AvatarSaveButton(isSelected = state.buttonsEnabled) }
        // The lower button uses the screen background colour whether enabled or disabled and has
        // zero elevation, so only its content can show the enabled state.
        Button(onClick = { onAction(9) }, modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = dimensionResource(R.dimen._29sdp)).width(dimensionResource(R.dimen._262sdp)).height(dimensionResource(R.dimen._34sdp)), enabled = state.buttonsEnabled, elevation = ButtonDefaults.elevation(defaultElevation = 0.dp), shape = RoundedCornerShape(dimensionResource(R.dimen._4sdp)), colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor(), disabledBackgroundColor = backgroundColor())) { AvatarReshootButton(isSelected = state.buttonsEnabled) }
    }
}
