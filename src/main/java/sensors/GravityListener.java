/*
 * Sensor listener that posts every accuracy change to the bus and keeps a validity flag on the
 * owning sensor object. From events of sensor type 10 it copies three values into the owner's
 * shared array.
 */
package sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import ru.aldera.hivetaxidriverapp.domain.bus.BusAccuracySensor;

public final class GravityListener implements SensorEventListener {
    public final GravitySensor gravitySensor;

    public GravityListener(GravitySensor gravitySensor) {
        this.gravitySensor = gravitySensor;
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.gravitySensor.bus.post(new BusAccuracySensor(accuracy));
        // Values 0 and 1 clear the flag, and 2 and 3 set it. Any other value returns with the flag
        // unchanged, although the bus post has already happened.
        if (accuracy == 0 || accuracy == 1) {
            this.gravitySensor.accuracyValid = false;
        } else {
            if (accuracy != 2 && accuracy != 3) {
                return;
            }
            this.gravitySensor.accuracyValid = true;
        }
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == 10) {
            float[] values = sensorEvent.values;
            GravitySensor gravitySensor = this.gravitySensor;
            // Overwrites the shared array in place, so the event must carry at least three values.
            System.arraycopy(values, 0, gravitySensor.gravity, 0, 3);
        }
    }
}
