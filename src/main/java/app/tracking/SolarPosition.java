/*
 * Estimates today's sunrise and sunset for a position and stores each as hours times 100 plus
 * minutes, together with the day of year. All of the work happens in the constructor. When either
 * coordinate is null, it turns the device's standard zone offset into whole hours and maps that
 * through EnumValues.ordinals to one of 26 preset coordinate pairs; otherwise it uses the
 * coordinates it was given. The same solar steps then run twice, once with a morning day fraction
 * for sunrise and once with an evening one for sunset, each wrapping angles into one 2π turn
 * before converting them to hours.
 */
package app.tracking;

import app.session.EnumValues;

import java.util.Calendar;

public final class SolarPosition {

    /**
     * Sunrise as hour*100 + minutes in the zone's standard time; for example 6.75 hours gives
     * 6*100 + 45 = 645.
     */
    public final int sunriseCode;
    public final int sunsetCode;
    /**
     * Taken from the same Calendar snapshot that supplies the zone offset, so both describe the
     * same moment.
     */
    public final int dayOfYear;
    /** Широта */
    public double latitudeRad = (0.0174533);
    /** Долгота */
    public double longitudeRad = (0.0174533);
    /**
     * The constructor always overwrites these defaults; timeShift becomes 0.261799 (2π/24) per
     * whole hour of offset, so 3 hours gives 0.785397 radians.
     */
    public double timeShift = (0.261799);

    /**
     * Both inputs must be non-null to be used; a null in either one discards the other and falls
     * back to a preset location.
     */
    public SolarPosition(final Double latitudeInput, final Double longitudeInput) {
        double longitude, latitude;
        final Calendar clockNow = Calendar.getInstance();
        // ZONE_OFFSET is in milliseconds and excludes daylight saving; dividing by 100000 and then
        // by 36 divides by 3,600,000, so 10,800,000 ms gives 3. The int cast truncates toward
        // zero, so +5:30 gives 5 and -3:30 gives -3.
        final int timeZoneOffsetHours = (int) (clockNow.get(Calendar.ZONE_OFFSET) / 100000.0 / 36.0);
        if (latitudeInput == null || longitudeInput == null) {
            final int city;
            // Offsets -13 to -1 select indices 26 down to 14, offsets 0 to 13 select the index
            // equal to the offset, and anything outside -13..13 uses index 0, so the returned
            // array needs at least 27 entries.
            switch (timeZoneOffsetHours) { // смещение времени зоны
                case -13:
                    city = EnumValues.ordinals(26)[26];
                    break;
                case -12:
                    city = EnumValues.ordinals(26)[25];
                    break;
                case -11:
                    city = EnumValues.ordinals(26)[24];
                    break;
                case -10:
                    city = EnumValues.ordinals(26)[23];
                    break;
                case -9:
                    city = EnumValues.ordinals(26)[22];
                    break;
                case -8:
                    city = EnumValues.ordinals(26)[21];
                    break;
                case -7:
                    city = EnumValues.ordinals(26)[20];
                    break;
                case -6:
                    city = EnumValues.ordinals(26)[19];
                    break;
                case -5:
                    city = EnumValues.ordinals(26)[18];
                    break;
                case -4:
                    city = EnumValues.ordinals(26)[17];
                    break;
                case -3:
                    city = EnumValues.ordinals(26)[16];
                    break;
                case -2:
                    city = EnumValues.ordinals(26)[15];
                    break;
                case -1:
                    city = EnumValues.ordinals(26)[14];
                    break;
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    city = EnumValues.ordinals(26)[timeZoneOffsetHours];
                    break;
                default:
                    city = EnumValues.ordinals(26)[0];
                    break;
            }
            // Each value from 1 to 26 yields a fixed latitude/longitude pair; any other value
            // reaches throw null, which throws a NullPointerException out of the constructor.
            switch (city) {
                case 1:
                    latitude = 52.489471;
                    longitude = -1.898575;
                    break;
                case 2:
                    latitude = 47.811195;
                    longitude = 13.033229;
                    break;
                case 3:
                    latitude = 53.893009;
                    longitude = 27.567444;
                    break;
                case 4:
                    latitude = 55.751244;
                    longitude = 37.618423;
                    break;
                case 5:
                    latitude = 40.409264;
                    longitude = 49.867092;
                    break;
                case 6:
                    latitude = 56.833332;
                    longitude = 60.583332;
                    break;
                case 7:
                    latitude = 54.983334;
                    longitude = 73.366669;
                    break;
                case 8:
                    latitude = 55.018803;
                    longitude = 82.933952;
                    break;
                case 9:
                    latitude = 47.92123;
                    longitude = 106.918556;
                    break;
                case 10:
                    latitude = 37.5326;
                    longitude = 127.024612;
                    break;
                case 11:
                    latitude = 43.1737387;
                    longitude = 132.0064506;
                    break;
                case 12:
                    latitude = -17.734818;
                    longitude = 168.322021;
                    break;
                case 13:
                    latitude = 64.73424;
                    longitude = 177.5103;
                    break;
                case 14:
                    latitude = -21.136065;
                    longitude = -175.208939;
                    break;
                case 15:
                    latitude = 55.62075;
                    longitude = 12.650462;
                    break;
                case 16:
                    latitude = -3.853808;
                    longitude = -32.423786;
                    break;
                case 17:
                    latitude = -38.990837;
                    longitude = -61.260006;
                    break;
                case 18:
                    latitude = 13.113222;
                    longitude = -59.598808;
                    break;
                case 19:
                    latitude = 18.533333;
                    longitude = -72.333336;
                    break;
                case 20:
                    latitude = 14.628434;
                    longitude = -90.522713;
                    break;
                case 21:
                    latitude = 64.0;
                    longitude = -135.0;
                    break;
                case 22:
                    latitude = -25.066668;
                    longitude = -130.100006;
                    break;
                case 23:
                    latitude = -23.340998636;
                    longitude = -134.471331448;
                    break;
                case 24:
                    latitude = -18.857952;
                    longitude = -159.785278;
                    break;
                case 25:
                    latitude = -19.054445;
                    longitude = -169.867233;
                    break;
                case 26:
                    latitude = 0.190165906;
                    longitude = -176.474331436;
                    break;
                default:
                    throw null;
            }
        } else {
            // Latitude and Longitude should be present
            latitude = latitudeInput;
            longitude = longitudeInput;
        }
        this.dayOfYear = clockNow.get(Calendar.DAY_OF_YEAR);
        // Scaling by 0.0174533 (2π/360) before any trigonometry means the coordinates are expected
        // in degrees.
        this.latitudeRad = latitude * (0.0174533);
        this.longitudeRad = longitude * (0.0174533);
        this.timeShift = (0.261799) * timeZoneOffsetHours;

        double daysdiv2pi, G, L1, e1, m, Ec, lambda, y, x;
        double A, declination;
        double T, H, B;

        // Approximate event time in days: the day of year plus a quarter turn minus the longitude,
        // over 2π; at longitude 0 this adds 0.25 day, and each degree east subtracts about 1/360
        // day.
        daysdiv2pi = dayOfYear + ((1.5708) - longitudeRad) / (6.28319);
        //// Calculate the sun declination
        // Standard elements for the Sun
        G = (0.017202 * daysdiv2pi) - (0.0574039);//# orbit
        Ec = (0.0334405 * Math.sin(G)) + ((0.000349066) * Math.sin(2 * G)); //# equation of the center
        L1 = G + Ec + (4.93289); //# ecliptic longitude
        // The two loops bring L1 into [0, 2π) so that the quadrant tests below see a single turn;
        // the sum can fall on either side, so both loops are needed.
        while (L1 < 0) {
            L1 = L1 + (6.28319);
        }
        while (L1 >= (6.28319)) {
            L1 = L1 - (6.28319);
        }
        // Avoid exact multiples of pi/2, where the tangent is undefined
        A = L1 / ((1.5708));
        if (((double) A) - ((int) A) == 0) {
            L1 = L1 + (4.84814e-06);
        }
        e1 = (0.39782) * Math.sin(L1); //# sine of the Sun's declination
        m = (0.91746) * (Math.sin(L1) / Math.cos(L1));
        lambda = Math.atan2(m, 1); //# right ascension of the Sun's position
        // atan2 with x fixed at 1 returns only values in (-π/2, π/2), so these branches add π or
        // 2π to move the right ascension into the same quadrant as L1.
        if (L1 > ((4.71239))) {
            lambda += (6.28319);
        } else if (L1 > ((1.5708))) {
            lambda += (3.14159);
        }
        // e1 / sqrt(1 - e1²) is the tangent of the angle whose sine is e1, so atan2(y, 1) yields
        // arcsin(e1), which is the declination.
        y = (e1) / Math.sqrt(1 - (e1 * e1));
        declination = Math.atan2(y, 1);

        //// Calculate the hour angle time H
        T = ((-0.0145439) - (Math.sin(latitudeRad)) * (Math.sin(declination))) / ((Math.cos(latitudeRad)) * (Math.cos(declination)));
        // T is the cosine of the hour angle, and x with atan2 gives arcsin(T) the same way. When
        // |T| exceeds 1 the square root is NaN, the wrapping loops leave NaN untouched and the int
        // casts give 0, so the stored code becomes 0.
        x = (T) / Math.sqrt(1 - (T * T));
        H = Math.atan2(x, 1);
        // For sunrise the hour angle is taken as 2π - (π/2 - arcsin T), the morning side of the
        // turn; the sunset block uses π/2 - arcsin T instead.
        H = ((6.28319) - ((1.5708) - H));
        A = H + lambda;
        B = A - (0.0172028 * daysdiv2pi);
        // Adds the right ascension to the hour angle, subtracts 0.0172028 per day, the 1.73364
        // offset and the longitude, and adds the zone shift; the loops below then wrap the sum
        // into [0, 2π).
        H = B - (1.73364) - longitudeRad + timeShift;
        while (H < 0) {
            H = H + (6.28319);
        }
        while (H >= (6.28319)) {
            H = H - (6.28319);
        }
        // 3.81972 is 24 / 2π, so a wrapped angle of π becomes about 12.0 hours.
        H = H * (3.81972);//# Convert to hour of day
        final int hourRise = (int) H;
        // Adding 0.5 before the cast rounds the leftover fraction to the nearest minute instead of
        // truncating it.
        final int minutesRise = (int) ((H - hourRise) * 60.0 + 0.5);
        this.sunriseCode = hourRise * 100 + minutesRise;
        //// Calculate the sun declination
        daysdiv2pi = dayOfYear + ((4.71239) - longitudeRad) / (6.28319);
        // Sunset repeats the same steps with an evening fraction of three quarters of a turn, so
        // at longitude 0 it adds 0.75 day.
        G = (0.017202 * daysdiv2pi) - (0.0574039);//# orbit
        Ec = 0.0334405 * Math.sin(G) + (0.000349066) * Math.sin(2 * G);//# equation of the center
        L1 = G + Ec + (4.93289);//# ecliptic longitude

        while (L1 < 0) {
            L1 = L1 + (6.28319);
        }
        while (L1 >= (6.28319)) {
            L1 = L1 - (6.28319);
        }
        // Avoid exact multiples of pi/2, where the tangent is undefined
        A = L1 / (1.5708);
        if ((A) - ((int) A) == 0) {
            L1 = L1 + (4.84814e-06);
        }
        e1 = (0.39782) * Math.sin(L1);//# sine of the Sun's declination
        y = (e1) / Math.sqrt(1 - (e1 * e1));
        declination = Math.atan2(y, 1);
        m = (0.91746) * (Math.sin(L1) / Math.cos(L1));
        lambda = Math.atan2(m, 1);//# right ascension of the Sun's position
        if (L1 > (4.71239)) {
            lambda = lambda + 6.28319;
        } else if (L1 > 1.5708) {
            lambda = lambda + 3.14159;
        }

        T = ((-0.0145439) - (Math.sin(latitudeRad)) * (Math.sin(declination))) / (Math.cos(latitudeRad) * Math.cos(declination));
        x = T / Math.sqrt(1 - T * T);
        // Unlike the sunrise block, this hour angle gets no 2π offset; the wrapping below brings
        // the result into range either way.
        H = (1.5708) - Math.atan2(x, 1);
        A = H + lambda;
        B = A - 0.0172028 * daysdiv2pi;
        H = B - (1.73364) - longitudeRad + timeShift;
        while (H < 0) {
            H = H + (6.28319);
        }
        while (H >= 6.28319) {
            H = H - 6.28319;
        }
        H = H * 3.81972;//# Convert to hour of day
        final int hourSet = (int) H;
        final int minutesSet = (int) ((H - hourSet) * 60.0 + 0.5);
        // Uses the same encoding as sunriseCode; for example 18.5 hours gives 18*100 + 30 = 1830.
        this.sunsetCode = hourSet * 100 + minutesSet;
    }
}
