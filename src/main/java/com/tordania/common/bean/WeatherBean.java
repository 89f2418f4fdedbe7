/*
 * Serializable three-level holder: WeatherBean wraps a ResultBean, which wraps a RealtimeBean
 * carrying a skycon string and an int temperature. Reading the temperature goes through
 * getResult().getRealtime().getTemperature(), and either intermediate may be null if it was never
 * set, so each level needs a check.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class WeatherBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private RealtimeBean realtime;

        public RealtimeBean getRealtime() {
            return realtime;
        }

        public void setRealtime(RealtimeBean realtime) {
            this.realtime = realtime;
        }

        public static class RealtimeBean implements Serializable {

            private String skycon;
            /**
             * An int, so no fractional part is held; it reads 0 when unset.
             */
            private int temperature;

            public String getSkycon() {
                return skycon;
            }

            public void setSkycon(String skycon) {
                this.skycon = skycon;
            }

            public int getTemperature() {
                return temperature;
            }

            public void setTemperature(int temperature) {
                this.temperature = temperature;
            }
        }
    }
}
