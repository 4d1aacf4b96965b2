// Stand-in for the maker's scheduled-job model module, which no registry serves.
module com.e1c.g5rt.appengine.core.scheduledjob.espi
{
  requires transitive com.e1c.g5rt.bytes;
  requires transitive org.threeten.bp;
  exports com.e1c.g5rt.appengine.core.scheduledjob.espi;
  exports com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping;
  exports com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats;
  exports com.e1c.g5rt.appengine.core.scheduledjob.espi.retry;
  exports com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules;
  opens com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping;
  opens com.e1c.g5rt.appengine.core.scheduledjob.espi.retry;
}
