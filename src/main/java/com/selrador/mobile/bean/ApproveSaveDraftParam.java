/*
 * Parameter object with a data source string and a template list. getTemplates creates and stores
 * that list on first read, so it never returns null.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class ApproveSaveDraftParam
{

	public String DataSource;

	private List<ApproveTemplate> Templates;

	public List<ApproveTemplate> getTemplates()
	{
		if (Templates == null)
			Templates = new ArrayList<ApproveTemplate>();
		return Templates;
	}

	public void setTemplates(List<ApproveTemplate> templates)
	{
		Templates = templates;
	}

}
