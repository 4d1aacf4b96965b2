/**
 * Declares the JSON mapping module, needing Jackson's annotation, core and databind modules, the
 * threeten backport for Duration, and the scheduled-job and byte-string modules. All four mapping
 * packages are exported and opened to databind so Jackson can reflectively reach package-private
 * mixins and JobDto's private fields.
 */
module com.e1c.g5rt.appengine.core.scheduledjob.json {
    requires com.fasterxml.jackson.annotation;
    requires com.fasterxml.jackson.core;
    requires com.fasterxml.jackson.databind;
    requires org.threeten.bp;
    requires com.e1c.annotations;
    requires com.e1c.g5rt.appengine.core.scheduledjob.espi;
    requires com.e1c.g5rt.bytes;
    exports com.e1c.g5rt.appengine.scheduledjob.json;
    exports com.e1c.g5rt.appengine.scheduledjob.json.keeping;
    exports com.e1c.g5rt.appengine.scheduledjob.json.repeats;
    exports com.e1c.g5rt.appengine.scheduledjob.json.schedules;
    opens com.e1c.g5rt.appengine.scheduledjob.json to com.fasterxml.jackson.databind;
    opens com.e1c.g5rt.appengine.scheduledjob.json.keeping to com.fasterxml.jackson.databind;
    opens com.e1c.g5rt.appengine.scheduledjob.json.repeats to com.fasterxml.jackson.databind;
    opens com.e1c.g5rt.appengine.scheduledjob.json.schedules to com.fasterxml.jackson.databind;
}
