-- Run by the H2 URL of InterchangeSystem.cfg (INIT=RUNSCRIPT) on each connection: the Oracle
-- catalog view and the objects whose Oracle DDL H2 cannot run.
CREATE VIEW IF NOT EXISTS USER_SEQUENCES AS SELECT SEQUENCE_NAME FROM INFORMATION_SCHEMA.SEQUENCES;
CREATE SEQUENCE IF NOT EXISTS SeqCxWipBlobs CYCLE;
CREATE TABLE IF NOT EXISTS CxWipBlobs (id NUMBER(28) NOT NULL, content BLOB);
