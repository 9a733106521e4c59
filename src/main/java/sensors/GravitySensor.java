/*
 * Holds the latest three sensor values and an accuracy flag, both written by its listener. When
 * start() runs, it registers that listener for the default sensor of type 10.
 */
package sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.wiring.AppComponent;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class GravitySensor {
    public boolean accuracyValid;
    public final HiveBus bus;
    public final Context context;
    public final float[] gravity;
    public final GravityListener listener;
    public SensorManager sensorManager;

    public GravitySensor() {
        // The application's container must be ready before this object is constructed.
        AppComponent appComponent = App.instance.container;
        this.context = appComponent.context;
        this.bus = appComponent.getHiveBus();
        this.gravity = new float[3];
        this.listener = new GravityListener(this);
    }

    public final void start() {
        // Without a sensor service, or without a default sensor of type 10, start() returns
        // without registering, and gravity keeps its initial zeros.
        SensorManager sensorManager = (SensorManager) this.context.getSystemService("sensor");
        this.sensorManager = sensorManager;
        if (sensorManager != null) {
            Sensor defaultSensor = sensorManager.getDefaultSensor(10);
            if (defaultSensor == null) {
                return;
            }
            sensorManager.registerListener(this.listener, defaultSensor, 3);
        }
    }
}
