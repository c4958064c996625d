/*
 * Turns print-range and page-selection settings into page lists. printRangeType sorts a range
 * string into all pages, a numeric custom range or an advanced range. For a custom range it stores
 * the upper bound in calculatedLastPage, to be read later through the getter. The other two
 * methods build comma-separated page lists from a page count.
 */
package se.zalrodex.memory.staticvalue.gespagmobile;

import se.zalrodex.helper.Tools;

public class AttributeHelper {
	public static final int PRINT_ALL_PAGES   =0;
	public static final int PRINT_CUSTOME_RANGE  =1;
	public static final int PRINT_ANDVANCE_RANGE =2;

	
	private final Tools tool= new Tools();
	
	
	/**
	 * Written only by a successful custom-range parse or by the setter, so it keeps its old value
	 * after any other range string.
	 */
	private int calculatedLastPage   =0; 	

	public int printRangeType(String printRange)
	{
		int retRangeType  =PRINT_ALL_PAGES;
		
		if(printRange.isEmpty()==true)
		{
			retRangeType =PRINT_ALL_PAGES;
		}
		else
		{
			// A hyphen alone opens the custom path: "1-5" parses 5 into calculatedLastPage and
			// returns 1, while "1-x" fails the parse and returns 2; only the right side is
			// checked, and a split that doesn't give exactly two parts keeps the default 0.
			if(printRange.contains("-")==true)
			{
				String[] sp 	  =null;
				
				sp =printRange.split("\\-");
				
				if(sp.length==2) // e.g. 1-5
				{
					try
					{
						calculatedLastPage= Integer.parseInt(sp[1]);//to check that it is a number
						retRangeType =PRINT_CUSTOME_RANGE;
					}
					catch(java.lang.NumberFormatException e)
					{
						retRangeType =PRINT_ANDVANCE_RANGE;
					}
				}
			}
			else
			{
				// Any non-empty text without a hyphen, such as "1,3", is treated as an advanced
				// range.
				retRangeType =PRINT_ANDVANCE_RANGE;
			}
		}
		
		return retRangeType;
	}

	public String printOddEvenPages(String pageSet,int pagesInDocuments){
		String   pr="";
		int[]    toPrint =null;
		boolean  printEven =false;
		
		
		// Matching is case-insensitive; any other word zeroes the count, so the method returns an
		// empty string, as it also does for a count of 1 or less.
		if(pageSet.equalsIgnoreCase("even"))
		{
			printEven =true;
		}else if(pageSet.equalsIgnoreCase("odd"))
		{
			printEven =false;
		}
		else
		{
			pagesInDocuments   =0; // stop print all 
		}
		
		if(pagesInDocuments>1)
		{
			int printPages =0;
			int page =0;
			
			if(printEven==true)
			{
				if(tool.isNumberEven(pagesInDocuments)==true)
				{
					printPages =pagesInDocuments ;
				}
				else
				{
					printPages =pagesInDocuments-1;
				}
				
				// When the tool reports 5 as not even, printPages is 4, the array gets 2 slots and
				// the loop below fills 2 and 4, giving "2,4".
				toPrint =new int[printPages/2];
			}
			else
			{
				// Starting at -1 makes the first step of 2 land on page 1, so for 5 pages the 3
				// slots hold 1, 3 and 5.
				page--;
				if(tool.isNumberEven(pagesInDocuments)==true)
				{
					printPages =pagesInDocuments-1;
				}
				else
				{
					printPages =pagesInDocuments ;
				}
				
				toPrint    =new int[printPages/2+1];
			}
			
			// The loop steps by 2 and stops once page reaches printPages, which the array sizes
			// above are built to match.
			int i=0;
			do
			{
				page+=2;
				
				toPrint[i]=page;
				
				i++;
			}
			while(page<printPages);
			
			for(int index=0;index<=toPrint.length-1;index++)
			{
				if(pr.isEmpty()==true)
				{
					pr =Integer.toString(toPrint[index]);
				}
				else
				{
					pr +=","+Integer.toString(toPrint[index]);
				}
			}
		}
		
		return pr;
	}

	public String printReversePageOrder(int pagesInDocuments){
		String pr="";
		
		// The loop runs down to page 1, so 3 pages give "3,2,1".
		for(int index=pagesInDocuments;index>=1;index--)
		{
			if(pr.isEmpty()==true)
			{
				pr =Integer.toString(index);
			}
			else
			{
				pr +=","+Integer.toString(index);
			}
		}
		
		return pr;
	}

	public int getCalculatedLastPage() {
		return calculatedLastPage;
	}

	public void setCalculatedLastPage(int calculatedLastPage) {
		this.calculatedLastPage = calculatedLastPage;
	}

}
