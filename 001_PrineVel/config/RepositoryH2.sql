-- Run by the H2 URL of InterchangeSystem.cfg (INIT=RUNSCRIPT) on each connection: as on Oracle,
-- the tables live in the schema of the user (USER_NAME of the config); the Oracle catalog view and
-- the objects whose Oracle DDL H2 cannot run are made here.
CREATE SCHEMA IF NOT EXISTS ADMIN;
SET SCHEMA ADMIN;
-- The catalog view stands outside the user's schema, so it is not listed among the user's tables.
SET SCHEMA_SEARCH_PATH ADMIN, PUBLIC;
CREATE VIEW IF NOT EXISTS PUBLIC.USER_SEQUENCES AS SELECT SEQUENCE_NAME FROM INFORMATION_SCHEMA.SEQUENCES;
CREATE SEQUENCE IF NOT EXISTS SeqCxWipBlobs CYCLE;
CREATE TABLE IF NOT EXISTS CxWipBlobs (id NUMBER(28) NOT NULL, content BLOB);
CREATE SEQUENCE IF NOT EXISTS SeqCxTransBlobs CYCLE;
CREATE TABLE IF NOT EXISTS CxTransBlobs (id NUMBER(28) NOT NULL, content BLOB);
-- Oracle's TO_NUMBER, which the queries of the WIP and state blobs use to read a blob id; like the
-- catalog view it stands outside the user's schema, so it is not listed among the user's procedures.
CREATE ALIAS IF NOT EXISTS PUBLIC.TO_NUMBER AS 'java.math.BigDecimal toNumber(String s) { return s == null ? null : new java.math.BigDecimal(s.trim()); }';
-- The flow monitor's table, which the server checks at boot but does not create.
CREATE TABLE IF NOT EXISTS CxFlowEventRecords (sequenceNumber DECIMAL(28) NOT NULL, event VARCHAR2(255) NOT NULL,
  monitorFlowID VARCHAR2(255) NOT NULL, outboundFlowID VARCHAR2(255) NOT NULL, timestamp DECIMAL(28) NOT NULL,
  componentName VARCHAR2(80) NOT NULL, componentType INTEGER);
