package edu.branovex.tec.model;

import java.util.Collection;

public interface TeamDesign {

	public abstract String getName();

	public abstract Collection<? extends Activity> getActivities();

	public abstract Collection<? extends ActivityConnector> getActivityConnectors();

	public abstract Activity getActivity(int pActivityId);

}
